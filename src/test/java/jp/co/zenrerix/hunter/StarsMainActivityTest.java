/*
 * Robolectric tests drive StarsMainActivity from launch, through the splash screen's result, and
 * then through each command the game sends via MrNCallJava, checking what reaches analytics, the
 * ad views and the game. launch starts whichever class the manifest's launcher intent names.
 * launchPastSplash also builds the SplashActivity that launch started, runs it past SPLASH_MILLIS
 * and feeds its result back, which the banner and ad manager tests rely on. The numbers handed to
 * the game through MrNCallC collect in the shared static list received. Ad loads, shows and
 * rewards run as posted main-looper messages, so tests advance the looper with idleFor before
 * asserting.
 */
package jp.co.zenrerix.hunter;

import static android.os.Looper.getMainLooper;
import static jp.co.zenrerix.hunter.ShadowStarsMainActivity.received;
import static jp.co.zenrerix.hunter.StarsMainActivity.MrNCallJava;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.finder.ij.h.ADShow;
import com.shijun.android.wxxy.yyh.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StarsMainActivityTest {
    /**
     * Set by each launch so a test can drive the lifecycle afterwards; a second launch replaces
     * it.
     */
    private ActivityController<StarsMainActivity> controller;

    @Before
    public void clearWhatTheGameReceived() {
        // received is static, so without this one test's numbers would leak into the next test's
        // assertions.
        received.clear();
    }

    /** Starts the activity that the manifest's launcher intent names. */
    @SuppressWarnings("unchecked")
    private StarsMainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so the next line would fail with a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // The cast is unchecked because the class comes from Class.forName. A launcher that is not
        // a StarsMainActivity would only fail with a ClassCastException when get() is returned.
        // setup() runs create through resume.
        controller = Robolectric.buildActivity((Class<StarsMainActivity>) launcher, intent).setup();
        return controller.get();
    }

    /** Launches, plays the splash that the launch started and hands its result back. */
    private StarsMainActivity launchPastSplash() throws Exception {
        StarsMainActivity main = launch();
        // Robolectric records started activities but does not run them, so the splash intent is
        // taken (and removed) from the queue and built by hand.
        Intent splashIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        idleFor(SplashActivity.SPLASH_MILLIS);
        // Delivers the splash's result code and intent to main's onActivityResult, as a real
        // return from the splash would.
        shadowOf(main).receiveResult(splashIntent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        // Runs messages already due, such as the banner's posted load, so that banner.loaded is
        // true on return.
        idleFor(0);
        // Lets later getNextStartedActivity checks see only what the test's own command started.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs each message due within the window;
        // idleFor(0) runs only those due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchInitialisesAnalyticsAndStartsSplashForResult() throws Exception {
        StarsMainActivity main = launch();
        assertSame(main, UMConfigure.context);
        var splash = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(7658901, splash.requestCode);
    }

    @Test
    public void splashShowsItsDrawableThenFinishesWithResult() {
        // debug is set to true first, so the false read afterwards shows that the splash's
        // creation turned it off.
        ADShow.setDebug(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(ADShow.debug);
        assertEquals(2.0f, ADShow.nativeVersion, 0);
        // The content frame's first child is the LinearLayout that the base SplashActivity sets as
        // its view. 0x00ffffff has zero alpha, so it is a fully transparent background.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0x00ffffff, ((ColorDrawable) layout.getBackground()).getColor());
        ImageView image = (ImageView) layout.getChildAt(0);
        assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Runs the gotoActivity(true) that onCreate posted SPLASH_MILLIS ahead.
        idleFor(SplashActivity.SPLASH_MILLIS);
        assertTrue(splash.isFinishing());
        assertEquals(7658901, shadowOf(splash).getResultCode());
    }

    @Test
    public void splashResultSetsUpLoadedBannerAtBottomCentre() throws Exception {
        // m_gdt is static and survives earlier tests, so resetting it lets assertNotNull show that
        // this launch created it.
        Admgr.m_gdt = null;
        StarsMainActivity main = launchPastSplash();
        assertNotNull(Admgr.m_gdt);
        FrameLayout container = (FrameLayout) main.banner.view.getParent();
        // The content frame is the container's grandparent, so exactly one view lies between them.
        assertSame(main.findViewById(android.R.id.content), container.getParent().getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(30, main.banner.refresh);
        assertFalse(main.banner.showClose);
        // Holds only because launchPastSplash idled after the result and let loadAd's posted
        // onSuccess run.
        assertTrue(main.banner.loaded);
    }

    @Test
    public void lifecycleTellsAnalyticsAndBannerAndNeedsNoBanner() throws Exception {
        launch();
        controller.pause();
        // MobclickAgent.onPause clears resumed only for the context that was resumed, so null
        // shows that both resume and pause reached analytics.
        assertNull(MobclickAgent.resumed);
        // Runs the whole lifecycle before any splash result exists, that is, with no banner.
        controller.resume().pause().stop().destroy();

        StarsMainActivity main = launchPastSplash();
        ADShow.ADBanner banner = main.banner;
        controller.pause();
        // Pausing sets refresh to 0 and resuming restores 30.
        assertEquals(0, banner.refresh);
        controller.resume();
        assertEquals(30, banner.refresh);
        assertSame(main, MobclickAgent.resumed);
        controller.pause().stop().destroy();
        // removeBanner detaches the view from its container on destroy.
        assertNull(banner.view.getParent());
    }

    @Test
    public void moviesRewardTheGameOnlyWhenWatchedToTheEndWithNetwork() throws Exception {
        StarsMainActivity main = launchPastSplash();
        MrNCallJava("meilimovie");
        // The video shows only once its posted onSuccess runs.
        idleFor(0);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        idleFor(ADShow.VIDEO_MILLIS);
        // After VIDEO_MILLIS the delayed onReward fires and the game receives 2.
        assertEquals(List.of(2), received);
        video.dismiss();

        MrNCallJava("douhunmovie");
        idleFor(0);
        video = ShadowDialog.getLatestDialog();
        // Closing before VIDEO_MILLIS makes onDismiss remove the pending reward, so RewardNum
        // stays 1 and received is unchanged.
        video.dismiss();
        idleFor(ADShow.VIDEO_MILLIS);
        assertEquals(1, StarsMainActivity.RewardNum);
        assertEquals(List.of(2), received);

        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MrNCallJava("meilimovie");
        idleFor(ADShow.VIDEO_MILLIS);
        assertEquals(1, StarsMainActivity.RewardNum);
        // With no active network, no new dialog is shown; the latest is still the dismissed one.
        assertSame(video, ShadowDialog.getLatestDialog());
        assertEquals(List.of(2), received);
    }

    @Test
    public void chapingShowsInterstitialOnceLoadedThenClosesAndReloadsIt() throws Exception {
        launchPastSplash();
        MrNCallJava("chaping");
        // The interstitial dialog exists but is not shown until the posted onSuccess runs.
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(0);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        MrNCallJava("chaping");
        // A second chaping first dismisses the open ad synchronously.
        assertFalse(ad.isShowing());
        idleFor(0);
        // The same dialog appears twice, so the reload reuses one interstitial rather than
        // creating another.
        assertEquals(List.of(ad, ad), ShadowDialog.getShownDialogs());
        assertTrue(ad.isShowing());
    }

    @Test
    public void taptapOpensTheAppWhenInstalledElseTheWebPage() throws Exception {
        StarsMainActivity main = launchPastSplash();
        MrNCallJava("taptap");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Without the com.taptap package installed, main.url opens with ACTION_VIEW.
        assertEquals(main.url, web.getDataString());

        PackageInfo taptap = new PackageInfo();
        taptap.packageName = "com.taptap";
        shadowOf(main.getPackageManager()).installPackage(taptap);
        MrNCallJava("taptap");
        assertEquals("taptap://taptap.com/app?app_id=177786&source=outer", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void quitHandsFiftyToTheGame() throws Exception {
        launchPastSplash();
        MrNCallJava("quit");
        assertEquals(List.of(50), received);
    }

    @Test
    public void startOnlyLogsAndUnknownCallsDoNothing() throws Exception {
        StarsMainActivity main = launchPastSplash();
        MrNCallJava("start");
        MrNCallJava("unknown");
        // Lets any delayed effect of either call run before the checks, so none can hide behind a
        // pending message.
        idleFor(ADShow.VIDEO_MILLIS);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Mr.N");
        assertEquals("-------------------start", logs.get(logs.size() - 1).msg);
        assertTrue(received.isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
