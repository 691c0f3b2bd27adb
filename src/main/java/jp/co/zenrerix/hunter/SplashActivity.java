/*
 * Configures the ad library's launch splash with a splash image, a logo flag and a fully
 * transparent background, and when the base class hands off it returns a result to the game
 * activity and closes.
 */
package jp.co.zenrerix.hunter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.finder.ij.h.ADShow;
import com.shijun.android.wxxy.yyh.R;

public class SplashActivity extends com.finder.ij.h.splash.SplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("==========", "ffee");
        super.onCreate(savedInstanceState);
        ADShow.setDebug(false);
        ADShow.setNativeVersion(this, 2.0f);
    }

    @Override
    protected boolean showLogo() {
        return true;
    }

    @Override
    protected Drawable getLogoDrawable() {
        return null;
    }

    @Override
    protected Drawable getSplashDrawable() {
        return getResources().getDrawable(R.drawable.splash);
    }
    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#00ffffff");
    }
    /**
     * Ignores the flag and returns the same number the game activity used as its request code;
     * that caller checks only the request code.
     */
    @Override
    protected void gotoActivity(boolean b) {
        Intent intent = new Intent(this, StarsMainActivity.class);
        intent.putExtra("result", "splashFinish");
        setResult(7658901, intent);
        finish();
    }




}
