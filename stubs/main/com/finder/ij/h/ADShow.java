// Stand-in for the ad service's SDK, which is not rebuilt here: places plain coloured views for a
// banner, an interstitial and a rewarded video, "loads" them on the main looper and calls the
// listeners back as the SDK would.
package com.finder.ij.h;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class ADShow {
    public static final long VIDEO_MILLIS = 15000;
    private static final ADShow INSTANCE = new ADShow();
    public static boolean debug;
    public static float nativeVersion;

    public static void setDebug(boolean debug) {
        ADShow.debug = debug;
    }

    public static void setNativeVersion(Context context, float version) {
        nativeVersion = version;
    }

    public static ADShow getInstance() {
        return INSTANCE;
    }

    public ADBanner addBanner(Activity activity, ViewGroup container, boolean b, ADListener listener) {
        return new ADBanner(activity, container, listener);
    }

    public ADInterstitial addInterstitial(Activity activity, boolean b, ADListener listener) {
        return new ADInterstitial(activity, Color.BLUE, listener);
    }

    public ADRewardVideo addRewardVideo(Activity activity, ADRewardListener listener) {
        return new ADRewardVideo(activity, listener);
    }

    static View plain(Context context, int color, int widthDp, int heightDp) {
        View view = new View(context);
        view.setBackgroundColor(color);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        return view;
    }

    public static class ADBanner {
        public final View view;
        public int refresh;
        public boolean showClose;
        public boolean loaded;
        private final ViewGroup container;
        private final ADListener listener;

        ADBanner(Activity activity, ViewGroup container, ADListener listener) {
            this.container = container;
            this.listener = listener;
            view = plain(activity, Color.DKGRAY, 320, 50);
            container.addView(view);
        }

        public void loadAd() {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                listener.onSuccess();
            });
        }

        public void setRefresh(int seconds) {
            refresh = seconds;
        }

        public void setShowClose(boolean showClose) {
            this.showClose = showClose;
        }

        public void removeBanner() {
            container.removeView(view);
        }
    }

    public static class ADInterstitial {
        final Handler handler = new Handler(Looper.getMainLooper());
        final ADListener listener;
        public final Dialog dialog;

        ADInterstitial(Activity activity, int color, ADListener listener) {
            this.listener = listener;
            dialog = new Dialog(activity);
            dialog.setContentView(plain(activity, color, 300, 250));
            dialog.setOnDismissListener(d -> onDismiss());
            loadAd();
        }

        void onDismiss() {
            listener.onClose();
        }

        public void loadAd() {
            handler.post(listener::onSuccess);
        }

        public void show() {
            dialog.show();
        }

        public void closeAd() {
            dialog.dismiss();
        }
    }

    public interface ADRewardListener extends ADListener {
        void onReward();
    }

    /** Plays for VIDEO_MILLIS, then reports the reward; closed before that, it gives none. */
    public static class ADRewardVideo extends ADInterstitial {
        private final Runnable reward;

        ADRewardVideo(Activity activity, ADRewardListener listener) {
            super(activity, Color.MAGENTA, listener);
            reward = listener::onReward;
        }

        @Override
        public void show() {
            super.show();
            handler.postDelayed(reward, VIDEO_MILLIS);
        }

        @Override
        void onDismiss() {
            handler.removeCallbacks(reward);
            super.onDismiss();
        }
    }
}
