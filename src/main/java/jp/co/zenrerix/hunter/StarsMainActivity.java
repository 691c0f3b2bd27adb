/*
 * Hosts the Cocos2d-x game and wires ad and analytics calls around it. On creation it starts
 * analytics and launches the splash screen for a result. When that returns, it builds a
 * bottom-centred overlay and loads a refreshing banner into it, pausing the refresh while the
 * activity is paused. Native game code calls in through MrNCallJava with a command string, which
 * AppMovie maps to rewarded ads, an interstitial, a store page or a quit callback, and values go
 * back through the native MrNCallC. Static fields hold the current instance so these static entry
 * points can reach it.
 */
package jp.co.zenrerix.hunter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.finder.ij.h.ADError;
import com.finder.ij.h.ADListener;
import com.finder.ij.h.ADShow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxActivity;


public class StarsMainActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate; the static command handlers use it for the network check and to open the
     * store page.
     */
    public static Activity activity;
    /**
     * Which rewarded ad was last requested: 1 or 2 as set by AppMovie, 0 before any. MrNReward
     * passes it to native code.
     */
    public static int RewardNum = 0;
    public static StarsMainActivity mContext;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("Mr.N", "-------------------TEST---START");
            StarsMainActivity.ShowInterstitial();
        }
    };

    String url = "https://d.taptap.com/taptap/dispatch?uri=%2Fapp%3Fapp_id%3D177786%26style%3D0%26source%3Douter%257Ctaptap";
    final String appId = "177786";
    boolean TapTapInstalled = false;

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        activity = this;
        // Initialises analytics before onResume first calls MobclickAgent.onResume.
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        Intent intent = new Intent();
        intent.setClass(this, SplashActivity.class);
        // The banner is not set up here; onActivityResult does it once the splash finishes.
        startActivityForResult(intent, 7658901);
        mContext = this;
    }



    @Override
    protected void onDestroy() {
        if (banner != null) {
            Log.d("Mr.N", "-------------------removeBanner");
            banner.removeBanner();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Banner refresh is set to 0 while paused and back to 30, the value used at creation, on
        // resume. Both skip the banner until the splash has returned and it exists.
        MobclickAgent.onPause(this);
        if (banner != null) {
            Log.d("Mr.N", "-------------------setRefresh-0");
            banner.setRefresh(0);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        if (banner != null) {
            Log.d("Mr.N", "-------------------setRefresh-30");
            banner.setRefresh(30);
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the banner is built whatever result code the splash
        // returned. The overlay must be created before F_showBanner_GDT, because the banner is
        // attached to bannerLayout.
        if (requestCode == 7658901) {
            Admgr.instance();
            F_InitBannerGDT(0, 0);
            F_showBanner_GDT();
        }
    }


    //===============================
    //插屏
    private static ADShow.ADInterstitial mInterstitial;
    private static void ShowInterstitial() {
        try {
            getInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static ADShow.ADInterstitial getInterstitial() throws Exception {
        ADListener interstitialListener = new ADListener() {
            @Override
            public void onSuccess() {
                Log.w("Intertitial", "Intertitial onSuccess=============");
                mInterstitial.show();
            }

            @Override
            public void onError(ADError e) {
                Log.w("Intertitial", "Intertitial onError=============" + e);
            }

            @Override
            public void onClose() {
                Log.w("Intertitial", "Intertitial onClose=============");
            }
        };


        // On first use the interstitial is created with this listener, whose onSuccess shows it
        // once loaded. Later calls close the existing object and call loadAd on it again.
        if (mInterstitial != null) {
            try {
                mInterstitial.closeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mInterstitial == null)
            try { mInterstitial = ADShow.getInstance().addInterstitial(mContext, false, interstitialListener); }
            catch (Exception e)  { e.printStackTrace(); }
        else
            mInterstitial.loadAd();
        return mInterstitial;
    }
    //===============================





    //===============================
    //视频,横幅
    public static native void MrNCallC(int num);

    /**
     * Converts dp to pixels with the screen density. For example, 50 dp at density 2.0 gives 100
     * px; the int cast truncates any fraction.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    private int mwidth;
    private int mheight;
    private int mdensityDpi;
    private float mdensity;
    private FrameLayout rootLayout;
    private FrameLayout.LayoutParams rootParams;
    private ImageView imageView;
    private FrameLayout bannerLayout;
    private FrameLayout.LayoutParams bannerParams;


    ADShow.ADBanner banner;

    ADShow.ADInterstitial interstitialAd;

    public void F_InitBannerGDT(int x, int y) {
        //x,y无用
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mwidth = dm.widthPixels;
        mheight = dm.heightPixels;
        mdensityDpi = dm.densityDpi;
        mdensity = dm.density;

        // The full-screen overlay is added on top of the game view; a second call would add
        // another overlay.
        rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rootLayout = new FrameLayout(this);
        addContentView(rootLayout, rootParams);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        rootLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The banner container wraps its content and sits at bottom centre, so it covers only the
        // banner's own size.
        bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerLayout = new FrameLayout(this);
        rootLayout.addView(bannerLayout, bannerParams);

    }

    public void F_showBanner_GDT() {
        try {
            getBanner().loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call removes the current banner, then creates a fresh one in bannerLayout with refresh
     * set to 30 and no close button. Repeated F_showBanner_GDT calls therefore replace the banner.
     */
    private ADShow.ADBanner getBanner() throws Exception {
        if (banner != null) {
            try {
                banner.removeBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        banner = ADShow.getInstance().addBanner(this, bannerLayout, true, new ADListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(ADError e) {
            }

            @Override
            public void onClose() {
            }
        });
        banner.setRefresh(30);
        banner.setShowClose(false);
        return banner;
    }

    //视频回调===============================
    public static void AppMovie(String str) {
        // The commands are separate ifs, but the strings differ, so at most one branch runs; a
        // null command throws. Rewarded ads start only with a network, and RewardNum records which
        // one so MrNReward can report it.
        if (str.equals("douhunmovie"))
        {
            if (isNetworkConnected(activity)) {
                RewardNum = 1;
                Admgr.m_gdt.Show_GGT(101,2);
            }
        }
        if (str.equals("meilimovie"))
        {
            if (isNetworkConnected(activity)) {
                RewardNum = 2;
                Admgr.m_gdt.Show_GGT(101,2);
            }
        }
        if(str.equals("chaping"))
        {
            // Hands the interstitial request to the UI thread rather than running it on the
            // caller's thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowInterstitial();
                }
            });

        }
        if(str.equals("taptap"))
        {
            ((StarsMainActivity) activity)._DoCallTaptap();
        }
        if(str.equals("start"))
        {
            Log.d("Mr.N", "-------------------start");
        }
        if(str.equals("quit"))
        {
            // Reports quit to native code with 50, which is distinct from the reward values 1 and
            // 2.
            MrNCallC(50);
        }


    }
    /**
     * Entry point for native code; it only forwards to AppMovie.
     */
    public static void MrNCallJava(String str) {
        AppMovie(str);
    }


    private void _DoCallTaptap(){
        // Opens the store app directly when its package is present; otherwise it opens the web
        // dispatch URL in a browser.
        if (taptapInstalled()) {
            openTaptapApp();
        }
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            startActivity(intent);

        }
    }

    private boolean taptapInstalled() {
        // Once the package has been found the field stays true, so later calls return true without
        // finding it again. A missing package logs the exception and returns the earlier value.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.taptap", 0);
            if (packageInfo != null) {
                TapTapInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TapTapInstalled;
    }
    private void openTaptapApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("taptap://taptap.com/app?app_id=" + appId + "&source=outer"));
        startActivity(intent);
    }



    /**
     * Called from native code after a reward. It sends RewardNum, which is not reset here, so a
     * second call repeats the same number.
     */
    public static void MrNReward() {
        MrNCallC(RewardNum);
    }

    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or no active network; otherwise it reports whether the
        // active network is available.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
    //===============================
}
