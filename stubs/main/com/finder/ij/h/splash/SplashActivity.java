// Stand-in for the ad service SDK's splash screen, not rebuilt here: shows the subclass's splash
// (and logo) on its background colour and, when the splash is over, calls gotoActivity.
package com.finder.ij.h.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class SplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 3000;

    protected abstract boolean showLogo();

    protected abstract Drawable getLogoDrawable();

    protected abstract Drawable getSplashDrawable();

    protected abstract int getBackgroundColor();

    protected abstract void gotoActivity(boolean b);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getBackgroundColor());
        ImageView splash = new ImageView(this);
        splash.setImageDrawable(getSplashDrawable());
        layout.addView(splash, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (showLogo() && getLogoDrawable() != null) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(getLogoDrawable());
            layout.addView(logo);
        }
        setContentView(layout);
        new Handler(Looper.getMainLooper()).postDelayed(() -> gotoActivity(true), SPLASH_MILLIS);
    }
}
