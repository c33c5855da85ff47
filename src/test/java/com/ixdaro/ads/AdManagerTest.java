/*
 * Exercises AdManager and its network adapters under Robolectric. Each test gets a real Activity
 * and freshly registered adapters, runs init with the JSON config, and drains the main looper so
 * the network listeners fire. A Recorder callback collects shown, clicked and closed events as
 * strings, and the assertions compare them in order. The tests cover per-network init,
 * interstitial show and reload, retry after a failed load, banner placement and hiding, rewarded
 * polling and Status, native fill, splash, and teardown.
 */
package com.ixdaro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Configures all six networks, with AppLovin needing only an appId. One test drops an entry to
     * check that a network missing from the config stays uninitialized.
     */
    static final String CONFIG = "{\"AdColony\":{\"appId\":\"app\",\"bannerId\":\"cb\",\"interId\":\"ci\",\"rewardId\":\"cr\"},"
            + "\"Admob\":{\"bannerId\":\"mb\",\"interId\":\"mi\",\"rewardId\":\"mr\",\"splashId\":\"ms\"},"
            + "\"AppLovin\":{\"appId\":\"app\"},"
            + "\"Chartboost\":{\"appId\":\"app\",\"appSignature\":\"sig\",\"interstitialLocation\":\"Default\",\"rewardedLocation\":\"Reward\"},"
            + "\"Facebook\":{\"bannerId\":\"fb\",\"interId\":\"fi\"},"
            + "\"Vungle\":{\"appId\":\"app\",\"bannerId\":\"vb\",\"interId\":\"vi\",\"rewardId\":\"vr\",\"nativeId\":\"vn\"}}";

    static class Recorder implements AdManager.AdCallback {
        final List<String> events = new ArrayList<>();

        public void onShown(JSONObject data) { events.add("shown"); }

        public void onClicked(JSONObject data) { events.add("clicked"); }

        /**
         * The payload is appended as text, so a rewarded close records "closed {"Status":true}"
         * and a plain close records "closed {}".
         */
        public void onClosed(JSONObject data) { events.add("closed " + data); }
    }

    Activity activity;
    AdManager ads = AdManager.getInstance();
    /**
     * The current test's adapters keyed by providerName, so tests can read and set their fields
     * directly.
     */
    Map<String, AdNetworkAdapter> providers = new LinkedHashMap<>();

    /** Registers fresh adapters, as their static blocks do, so no state leaks between tests. */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (AdNetworkAdapter adapter : new AdNetworkAdapter[]{new AdColonyProvider(), new AdmobProvider(),
                new AppLovinAdapter(), new ChartboostAdapter(), new FacebookAdapter(), new VungleProvider()}) {
            ads.addProvider(adapter);
            providers.put(adapter.providerName(), adapter);
        }
    }

    static void idle() {
        // Runs every task on the main looper that is due now. Delayed tasks, such as retries, wait
        // until idleFor advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void init() {
        ads.init(activity, CONFIG, true);
        idle();
    }

    ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void initConfiguresOnlyTheNetworksInTheConfig() throws Exception {
        JSONObject config = new JSONObject(CONFIG);
        // With Facebook removed, its adapter must keep a null config and stay uninitialized, while
        // every other adapter initializes.
        config.remove("Facebook");
        ads.init(activity, config.toString(), false);
        idle();
        for (AdNetworkAdapter provider : providers.values())
            assertEquals(provider.providerName(), !provider.providerName().equals("Facebook"), provider.initialized);
        assertNull(providers.get("Facebook").config);
    }

    @Test
    public void interstitialShowsClosesAndReloadsOnEveryNetwork() {
        init();
        for (String name : providers.keySet()) {
            Recorder recorder = new Recorder();
            // Three calls per network, with only the last four events checked, so a first call
            // that merely starts a load does not fail the test.
            for (int i = 0; i < 3; i++) {
                ads.showInter(name, recorder);
                idle();
            }
            List<String> events = recorder.events;
            assertTrue(name + events, events.size() >= 4);
            assertEquals(name, List.of("shown", "closed {}", "shown", "closed {}"), events.subList(events.size() - 4, events.size()));
        }
    }

    @Test
    public void interstitialRetriesAfterFailedLoadUnlessFilledFirst() {
        init();
        AdColonyProvider adColony = (AdColonyProvider) providers.get("AdColony");
        // A no-fill on AdColony leaves interstitial null until INTER_RETRY_DELAY_MS passes.
        // idleFor advances the clock by exactly that delay, and the retry then produces an
        // interstitial.
        new AdColonyInterListener(adColony).onRequestNotFilled(null);
        idle();
        assertNull(adColony.interstitial);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdNetworkAdapter.INTER_RETRY_DELAY_MS));
        assertNotNull(adColony.interstitial);

        FacebookAdapter facebook = (FacebookAdapter) providers.get("Facebook");
        // On Facebook, a failure followed by a successful load must leave no retry queued. A next
        // scheduled time of zero means nothing is pending on the main looper.
        new FacebookInterListener(facebook).onError(null, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        facebook.loadInterstitialAd();
        idle();
        assertTrue(facebook.interstitialReady);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void bannerShowsAtTheBottomHidesOnceAndPreloadsTheNext() {
        init();
        // Chartboost is left out; its config entry has no banner id.
        for (String name : List.of("AdColony", "Admob", "AppLovin", "Facebook", "Vungle")) {
            Recorder recorder = new Recorder();
            ads.showBanner(name, recorder);
            idle();
            assertEquals(name, 1, content().getChildCount());
            View banner = content().getChildAt(0);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // Only the BOTTOM bits are compared, so any horizontal gravity passes.
            assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.BOTTOM);
            assertEquals(name, List.of("shown"), recorder.events);

            ads.hideBanner(name);
            // The second hide must change nothing, so at most one close is recorded. Facebook
            // records none, because its hideBanner sends no dismissal.
            ads.hideBanner(name);
            assertEquals(0, content().getChildCount());
            assertEquals(name, name.equals("Facebook") ? List.of("shown") : List.of("shown", "closed {}"), recorder.events);
            idle();
            // Once the looper has drained, the next banner must already be loaded and must appear
            // without another idle.
            ads.showBanner(name, null);
            assertEquals(name + " preloaded", 1, content().getChildCount());
            ads.hideBanner(name);
        }
    }

    @Test
    public void bannerShownAgainWhileShownStaysOnScreenOnce() {
        init();
        for (String name : List.of("AdColony", "Admob", "AppLovin", "Facebook", "Vungle")) {
            ads.showBanner(name, null);
            idle();
            // Showing a banner that is already on screen must not add a second child to the
            // content frame.
            ads.showBanner(name, null);
            assertEquals(name, 1, content().getChildCount());
            ads.hideBanner(name);
        }
    }

    @Test
    public void rewardedVideoPollsLoadsAndReportsTheReward() {
        ads.init(activity, CONFIG, true);
        // Checked before the looper runs, when no load has finished yet, so AdColony must not
        // report ready.
        assertFalse(ads.isVideoReady("AdColony"));
        idle();
        for (String name : List.of("AdColony", "Admob", "AppLovin", "Chartboost", "Vungle")) {
            assertTrue(name, ads.isVideoReady(name));
            Recorder recorder = new Recorder();
            ads.showVideo(name, recorder);
            // Both events must arrive before any idle, so the show and close complete within the
            // showVideo call in this setup.
            assertEquals(name, List.of("shown", "closed {\"Status\":true}"), recorder.events);
            idle();
            assertTrue(name + " reloaded", ads.isVideoReady(name));
        }
        // Facebook has no reward id in the config and must never report a video ready.
        assertFalse(ads.isVideoReady("Facebook"));
    }

    @Test
    public void rewardedVideoClosedWithoutRewardReportsStatusFalse() {
        init();
        AdColonyProvider adColony = (AdColonyProvider) providers.get("AdColony");
        Recorder recorder = new Recorder();
        adColony.rewardCallback = recorder;
        // rewarded is preset to true to prove that opening a play clears it, so the close must
        // report Status false.
        adColony.rewarded = true;
        AdColonyVideoListener listener = new AdColonyVideoListener(adColony);
        listener.onOpened(null);
        listener.onClosed(null);
        assertEquals(List.of("shown", "closed {\"Status\":false}"), recorder.events);

        Recorder uncached = new Recorder();
        // The first call consumes the ready video. The second, with none ready, must get only a
        // close with Status false and no shown event.
        ads.showVideo("Chartboost", null);
        ads.showVideo("Chartboost", uncached);
        assertEquals(List.of("closed {\"Status\":false}"), uncached.events);
    }

    @Test
    public void rewardedVideoThatExpiredIsRequestedAgainNotShown() {
        init();
        AdColonyProvider adColony = (AdColonyProvider) providers.get("AdColony");
        ads.isVideoReady("AdColony");
        idle();
        // After the loaded video expires, showVideo must show nothing and request a new one, which
        // is ready after the next idle.
        new AdColonyVideoListener(adColony).onExpiring(adColony.rewardVideo);
        Recorder recorder = new Recorder();
        ads.showVideo("AdColony", recorder);
        assertEquals(List.of(), recorder.events);
        idle();
        assertTrue(ads.isVideoReady("AdColony"));
    }

    @Test
    public void vungleNativeFillsAWaitingContainerAndHides() {
        ads.init(activity, CONFIG, true);
        FrameLayout container = new FrameLayout(activity);
        content().addView(container);
        Recorder recorder = new Recorder();
        // showNative is called before the load completes, so the container stays empty until idle
        // lets the load listener fill it.
        ads.showNative("Vungle", container, recorder);
        assertEquals(0, container.getChildCount());
        idle();
        assertEquals(1, container.getChildCount());

        // Hiding empties the container and reports the close. After idle a new native ad is ready
        // and fills the same container at once, and the container stays attached to the content
        // view.
        ads.hideNative("Vungle");
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("shown", "closed {}"), recorder.events);
        idle();
        assertTrue(providers.get("Vungle").nativeReady);
        ads.showNative("Vungle", container, recorder);
        assertEquals(1, container.getChildCount());
        assertEquals(content(), container.getParent());
    }

    @Test
    public void admobSplashShowsClosesAndReloads() {
        init();
        Recorder recorder = new Recorder();
        ads.showSplash("Admob", recorder);
        idle();
        // Runs only after idle has let the reload triggered by the first close complete. Each play
        // must report shown and then closed.
        ads.showSplash("Admob", recorder);
        assertEquals(List.of("shown", "closed {}", "shown", "closed {}"), recorder.events);
    }

    @Test
    public void destroyStopsInterstitialAndBannerLoads() {
        ads.init(activity, CONFIG, true);
        // onDestroy runs right after init, before the looper drains, and must leave every adapter
        // destroyed and disabled.
        ads.onDestroy();
        for (AdNetworkAdapter provider : providers.values())
            assertTrue(provider.destroyed && provider.disabled);
        idle();
        // Shows requested after teardown must load nothing and attach no banner, even after the
        // looper drains.
        ads.showInter("AdColony", null);
        ads.showBanner("AdColony", null);
        ads.showBanner("Facebook", null);
        idle();
        assertNull(((AdColonyProvider) providers.get("AdColony")).interstitial);
        assertEquals(0, content().getChildCount());
    }
}
