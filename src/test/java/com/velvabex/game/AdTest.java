/*
 * Drives the ad slots end to end through AdManager on a started MainActivity and checks what the
 * slots do. Evidence comes from three places: the listener calls recorded in heard, the views the
 * slots add to the activity's content, and the event and error lines BaseAd writes through
 * GLogger, which appear only in test mode. The main looper is run by hand, so each step idles it
 * before asserting.
 */
package com.velvabex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.velvabex.admanager.AdManager;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.gromore.GroMoreSplashAd;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.model.AdType;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AdTest extends GameTestBase {

    /**
     * The one shared instance, so each test's startup calls init again and replaces its ad SDK.
     */
    private final AdManager ads = AdManager.getInstance();
    /**
     * Listener calls in the order they arrived; each test checks it against an expected list.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Runs only the tasks already due, without moving the simulated clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the simulated clock forward, firing delayed tasks such as splash timers and load
     * retries.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Matches the formats BaseAd logs, "ad event:X type:T id:..." and "ad error type:T id:...",
     * under GLogger's tag. The space after the type keeps the prefix from also matching a longer
     * type name.
     */
    private static long logged(String prefix, AdType type) {
        return ShadowLog.getLogsForTag("GameHelper").stream()
                .filter(log -> log.msg.startsWith(prefix + " type:" + type + " ")).count();
    }

    private static long events(String event, AdType type) {
        return logged("ad event:" + event, type);
    }

    /**
     * The containers the slots add over the game's view: the banner's first, then the native
     * ad's, then the splash's once it shows.
     */
    private static ViewGroup container(MainActivity activity, int slot) {
        // Child 0 of the content view is the plain FrameLayout that MainActivity sets, so slot 0
        // is child 1.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1 + slot);
    }

    /**
     * The extra idle lets the ad SDK init, which runs after the config loads, and the first loads
     * it posts finish.
     */
    private MainActivity startWithAds() throws InterruptedException {
        MainActivity activity = startLoaded();
        idle();
        return activity;
    }

    @Test
    public void adSdkStartsFromTheConfigAndLoadsEverySlot() throws Exception {
        startWithAds();
        TTAdConfig config = TTMediationAdSdk.getConfig();
        assertEquals("5001001", config.getAppId());
        assertEquals("Velvabex Game", config.getAppName());
        assertEquals(GlobalGameConfig.getDeviceId(), config.getPublisherDid());
        for (AdType type : AdType.values()) {
            assertEquals(type.name(), 1, events("load", type));
        }
    }

    @Test
    public void splashShowsFullScreenAndClosesWhenItEnds() throws Exception {
        MainActivity activity = startWithAds();
        ads.showSplashAd(activity, "splash-1", () -> heard.add("close"));
        idle();
        ViewGroup splash = container(activity, 2);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(1, splash.getChildCount());
        assertEquals(1, events("show", AdType.SplashAd));
        // Three simulated seconds end the splash: the listener hears close and the container goes
        // GONE.
        idleFor(3);
        assertEquals(List.of("close"), heard);
        assertEquals(View.GONE, splash.getVisibility());

        // A second show after the splash has ended calls the listener before any idling.
        ads.showSplashAd(activity, "another-id", () -> heard.add("closed at once"));
        assertEquals(List.of("close", "closed at once"), heard);
    }

    @Test
    public void splashClosesOnSkipTimeoutAndLoadFailure() throws Exception {
        MainActivity activity = startWithAds();
        GroMoreSplashAd splash = new GroMoreSplashAd();
        splash.init(activity, "splash-2");
        splash.show("splash-2", activity, () -> heard.add("skip"));
        // Skip and load timeout each close the show in progress, so each listener fires in the
        // same call.
        splash.onAdSkip();
        splash.show("splash-2", activity, () -> heard.add("timeout"));
        splash.onAdLoadTimeout();

        GroMoreSplashAd failing = new GroMoreSplashAd();
        // An empty pos id makes the load fail, and that failure closes the show once the looper
        // has run.
        failing.init(activity, "");
        failing.show("", activity, () -> heard.add("load failure"));
        idle();
        assertEquals(List.of("skip", "timeout", "load failure"), heard);
    }

    @Test
    public void rewardVideoClosesWithItsReward() throws Exception {
        MainActivity activity = startWithAds();
        ads.showRewardVideoAd(activity, "reward-1", rewardListener());
        idle();
        assertEquals(List.of("close true"), heard);
        assertEquals(1, events("complete", AdType.RewardVideoAd));
        // Two loads: the first at startup and one more after the close.
        assertEquals(2, events("load", AdType.RewardVideoAd));
    }

    private BaseRewardVideoAd.AdListener rewardListener() {
        return new BaseRewardVideoAd.AdListener() {
            @Override
            public void onError(String message) {
                heard.add("error");
            }

            @Override
            public void onClose(boolean reward) {
                heard.add("close " + reward);
            }
        };
    }

    @Test
    public void fullScreenVideoShowsWhenReadyAndReloadsAfterClose() throws Exception {
        MainActivity activity = startWithAds();
        // A null listener works because this slot's listener declares no callbacks.
        ads.showFullScreenVideoAd(activity, "full-1", null);
        idle();
        assertEquals(1, events("show", AdType.FullScreenVideoAd));
        assertEquals(1, events("close", AdType.FullScreenVideoAd));
        assertEquals(2, events("load", AdType.FullScreenVideoAd));
    }

    @Test
    public void bannerShowsScaledAndOffsetAndHides() throws Exception {
        MainActivity activity = startWithAds();
        ViewGroup banner = container(activity, 0);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        // Half the screen width gives a scale of 0.5; x becomes the view's translation.
        ads.showBanner(activity, 10, 20, screenWidth / 2, 0);
        idle();
        View view = banner.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0.5f, view.getScaleX(), 0.01f);
        assertEquals(10f, view.getTranslationX(), 0f);
        assertEquals(1, events("show", AdType.BannerAd));

        // Twice the screen width still gives a scale of exactly 1, so a banner is never enlarged.
        ads.showBanner(activity, 0, 0, screenWidth * 2, 0);
        idle();
        assertEquals(1f, view.getScaleX(), 0f);

        ads.hideBanner();
        idle();
        // Hiding leaves the banner INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsWithNavigationHiddenAndReloadsAfterClose() throws Exception {
        MainActivity activity = startWithAds();
        ads.showInterstitialAd(activity, "interstitial-1");
        idle();
        assertEquals(1, events("show", AdType.InterstitialAd));
        // The interstitial puts the window into the immersive mode that Utils.hideNavigation sets.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals(1, events("close", AdType.InterstitialAd));
        assertEquals(2, events("load", AdType.InterstitialAd));
    }

    @Test
    public void nativeShowsScaledAndHideReloads() throws Exception {
        MainActivity activity = startWithAds();
        ViewGroup nativeAd = container(activity, 1);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        ads.showNativeAd(5, 0, screenWidth / 4, 0);
        idle();
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(0.25f, nativeAd.getChildAt(0).getScaleX(), 0.01f);
        assertEquals(5f, nativeAd.getChildAt(0).getTranslationX(), 0f);
        assertEquals(1, events("show", AdType.NativeAd));

        // Hiding a native ad also starts a second load, ready for the next show.
        ads.hideNativeAd();
        idle();
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());
        assertEquals(2, events("load", AdType.NativeAd));
    }

    @Test
    public void slotsWithoutAdReportFallBackAndRetryAfterTheInterval() throws Exception {
        // The server config now gives empty pos ids for the native and reward slots, so their
        // loads fail.
        reply = GOOD_CONFIG.replace("native-1", "").replace("reward-1", "");
        MainActivity activity = startWithAds();
        assertEquals(1, logged("ad error", AdType.NativeAd));
        // The first failure was logged at startup; a second one comes between four and five
        // seconds later, so the retry interval in force is not the 30-second default.
        idleFor(4);
        assertEquals(1, logged("ad error", AdType.NativeAd));
        idleFor(1);
        assertEquals(2, logged("ad error", AdType.NativeAd));

        // With no native ad loaded, the banner container shows in its place and the native
        // container stays INVISIBLE.
        ads.showNativeAd(0, 0, 0, 0);
        idle();
        assertEquals(View.VISIBLE, container(activity, 0).getVisibility());
        assertEquals(View.INVISIBLE, container(activity, 1).getVisibility());

        // A reward show with no ad calls onError, shows a toast and logs a further error, giving
        // three reward errors by this point.
        ads.showRewardVideoAd(activity, "", rewardListener());
        idle();
        assertEquals(List.of("error"), heard);
        assertEquals("暂时没有合适的广告", ShadowToast.getTextOfLatestToast());
        assertEquals(3, logged("ad error", AdType.RewardVideoAd));
    }
}
