/*
 * Robolectric tests of AnalyticsRegistry, which passes each reportEvent to the Adjust, Google and
 * ThinkingData providers registered in setUp. Each provider takes its configuration from the
 * meta-data of the test app's package, and tests edit that through metaData() before calling init.
 * Google and ThinkingData output is checked as log lines that ShadowLog captures under their tags.
 * Adjust output is checked as the event packages its SDK writes to its queue file. Only the first
 * test lets Adjust start; the others go through initWithoutAdjust.
 */
package com.ixdaro.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.Util;
import com.ixdaro.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsRegistryTest {
    /**
     * Name of a second package that the first test installs with the same meta-data, so an
     * AdjustAnalytics initialized from PreloadActivity finds a package under the name that
     * activity reports.
     */
    static final String PRELOAD = "com.example.game.preload";
    /**
     * Purchase JSON passed as the iap param. Adjust is expected to turn it into revenue 0.99000,
     * currency USD and deduplication id o-1, and ThinkingData into a product_buy event.
     */
    static final String IAP = "{\"amount\":0.99,\"currency\":\"USD\",\"orderId\":\"o-1\"}";

    public static class PreloadActivity extends Activity {
        @Override
        public String getPackageName() {
            return PRELOAD;
        }
    }

    AnalyticsRegistry registry = AnalyticsRegistry.getInstance();
    AdjustAnalytics adjust = new AdjustAnalytics();
    GoogleAnalytics google = new GoogleAnalytics();
    ThinkingAnalytics thinking = new ThinkingAnalytics();
    /**
     * Created and started but not resumed; the first test resumes it after init and before its
     * first report.
     */
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
    Activity activity = controller.get();

    /** Registers fresh providers, as their static blocks do; INTERNET is granted as at install. */
    @Before
    public void setUp() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        for (AnalyticsProvider provider : new AnalyticsProvider[]{adjust, google, thinking})
            registry.register(provider);
    }

    /**
     * The meta-data Bundle held in the package manager's own package info, so a put or remove here
     * changes what the next init reads.
     */
    Bundle metaData() {
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
    }

    /** The Adjust SDK is one per process and keeps its first test's files: only one test starts it. */
    void initWithoutAdjust() {
        // With the token blanked, AdjustAnalytics stays uninitialized, as the assert below
        // confirms, while Google and ThinkingData still start from their own keys.
        metaData().putString("adjust.sdk.apptoken", "");
        registry.init(activity, "refer", true);
        assertFalse(adjust.initialized);
    }

    /**
     * Builds a map from alternating key and value arguments: params("level", 3, "mode", "hard")
     * gives {level=3, mode=hard}. Keys must be Strings and the count must be even, or the cast or
     * the pairs[i + 1] read throws; a repeated key keeps its last value. HashMap order is
     * unspecified, which is why one ThinkingData assert accepts either key order.
     */
    static HashMap<String, Object> params(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Messages logged under the tag that contain the substring, in logging order.
     */
    static List<String> logs(String tag, String containing) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(containing))
                lines.add(item.msg);
        return lines;
    }

    /** The event packages the Adjust SDK has queued for sending, waited for. */
    List<Map<String, String>> adjustEvents(int count) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds. Each round idles the main
        // looper so posted SDK work runs, then reads the queue file the Adjust SDK writes.
        // Packages without an event_token are skipped, and a null read, before the file exists,
        // counts as empty. The method returns as soon as at least count events are queued, so the
        // list can be longer than count.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<?> queue = Util.readObject(activity, "AdjustIoPackageQueue", "Package queue", List.class);
            List<Map<String, String>> events = new ArrayList<>();
            for (Object queued : queue == null ? List.of() : queue)
                if (((ActivityPackage) queued).getParameters().containsKey("event_token"))
                    events.add(((ActivityPackage) queued).getParameters());
            if (events.size() >= count)
                return events;
            Thread.sleep(20);
        }
        fail("Adjust queued too few events");
        // Never reached, because fail throws; it only gives the method a return value.
        return null;
    }

    @Test
    public void initFromMetaDataAndAdjustTracksMappedTokens() throws Exception {
        // Full init with every key present, so all three providers start.
        registry.init(activity, "refer", true);
        assertTrue(adjust.initialized && google.initialized && thinking.initialized);
        controller.resume();
        registry.reportEvent("level_up", params("iap", IAP));

        // A second package that copies the app's info under PRELOAD and shares the same meta-data
        // Bundle.
        PackageInfo preload = new PackageInfo();
        preload.packageName = PRELOAD;
        preload.applicationInfo = new ApplicationInfo(activity.getApplicationInfo());
        preload.applicationInfo.packageName = PRELOAD;
        preload.applicationInfo.metaData = metaData();
        shadowOf(activity.getPackageManager()).installPackage(preload);
        AdjustAnalytics preloaded = new AdjustAnalytics();
        preloaded.initialize(Robolectric.buildActivity(PreloadActivity.class).create().get(), "refer");
        preloaded.reportEvent("level_up", params());
        registry.reportEvent("purchase", params());

        // Queue order follows report order: the iap level_up, then the preloaded level_up, then
        // purchase, each with its own token.
        List<Map<String, String>> events = adjustEvents(3);
        assertEquals("abc123", events.get(0).get("event_token"));
        // Revenue comes from the JSON's amount, written with five decimals; the deduplication id
        // comes from its orderId.
        assertEquals("0.99000", events.get(0).get("revenue"));
        assertEquals("USD", events.get(0).get("currency"));
        assertEquals("o-1", events.get(0).get("deduplication_id"));
        assertEquals("def456", events.get(1).get("event_token"));
        assertEquals("ghi789", events.get(2).get("event_token"));
    }

    @Test
    public void nothingIsReportedBeforeInitOrWithoutMetaData() {
        // This report comes before init, and nothing reaches either log. The single level_up
        // counted below shows it is not replayed after init either.
        registry.reportEvent("level_up", params("level", 1));
        assertEquals(0, ShadowLog.getLogsForTag("FirebaseAnalytics").size() + ShadowLog.getLogsForTag("ThinkingAnalyticsSDK").size());

        // Without the ThinkingData app id, only that provider stays off; Google still logs.
        metaData().remove("thinkdata.sdk.appid");
        initWithoutAdjust();
        assertFalse(thinking.initialized);
        registry.reportEvent("level_up", params("level", 1));
        assertEquals(0, ShadowLog.getLogsForTag("ThinkingAnalyticsSDK").size());
        assertEquals(1, logs("FirebaseAnalytics", "logEvent level_up").size());
    }

    @Test
    public void googleSetsUserPropertiesAndLogsOtherEventsAsStrings() {
        initWithoutAdjust();
        // UserProperty turns each param into one setUserProperty call, with 7 written as a string.
        // The exact-list asserts show it is not also logged as an event.
        registry.reportEvent("UserProperty", params("vip", "gold", "level", 7));
        registry.reportEvent("level_up", params("level", 3));
        assertEquals(List.of("setUserProperty level=7"), logs("FirebaseAnalytics", "level=7"));
        assertEquals(List.of("setUserProperty vip=gold"), logs("FirebaseAnalytics", "vip="));
        assertEquals(List.of("logEvent level_up {level=3}"), logs("FirebaseAnalytics", "logEvent level_up"));
    }

    void revenue(double value) {
        registry.reportEvent("iaa_revenue", params("value", value, "currency", "USD", "ad_network", "Admob", "ad_format", "inter"));
    }

    @Test
    public void googleRevenueLogsEachThresholdOnceWhenCrossed() {
        initWithoutAdjust();
        // The sum 0.15 crosses the 0.1 threshold, but this filter keeps only iaa_revenue lines.
        // Then 0.35 crosses 0.2 and 0.3, and 0.45 crosses nothing new. So each threshold event
        // appears once, in order, and its value is the threshold, not the sum.
        revenue(0.15);
        assertEquals(List.of("logEvent iaa_revenue {ad_format=inter, ad_network=Admob, currency=USD, value=0.15}"),
                logs("FirebaseAnalytics", "iaa_revenue"));
        revenue(0.2);
        revenue(0.1);
        assertEquals(List.of("logEvent revenue_one_day_top_50_percent {currency=USD, value=0.1}",
                "logEvent revenue_one_day_top_40_percent {currency=USD, value=0.2}",
                "logEvent revenue_one_day_top_30_percent {currency=USD, value=0.3}"), logs("FirebaseAnalytics", "revenue_one_day"));
    }

    @Test
    public void googleDailySumStartsAgainOnANewDay() {
        initWithoutAdjust();
        // The daily sum and its timestamp are kept in preferences under these keys. Dating the
        // update a day back makes the 0.95 stale, so 0.1 starts a new sum and crosses only 0.1.
        ViewUtils.putFloat(activity, "one_day_cum_revenue", 0.95f);
        ViewUtils.putLong(activity, "one_day_cum_revenue_updated_at", System.currentTimeMillis() - 24 * 3600 * 1000);
        revenue(0.1);
        assertEquals(List.of("logEvent revenue_one_day_top_50_percent {currency=USD, value=0.1}"), logs("FirebaseAnalytics", "revenue_one_day"));

        ShadowLog.reset();
        // The previous report left a fresh timestamp, so this 0.95 counts. 0.95 + 0.1 = 1.05
        // crosses only 1.0, and thresholds below 0.95 are not logged again.
        ViewUtils.putFloat(activity, "one_day_cum_revenue", 0.95f);
        revenue(0.1);
        assertEquals(List.of("logEvent revenue_one_day_top_10_percent {currency=USD, value=1.0}"), logs("FirebaseAnalytics", "revenue_one_day"));
    }

    @Test
    public void thinkingTracksOnceWithAllParamsAndIapAsProductBuy() {
        initWithoutAdjust();
        registry.reportEvent("level_up", params("level", 3, "mode", "hard"));
        registry.reportEvent("shop", params("iap", IAP));
        registry.reportEvent("game_start", params());
        List<String> tracked = logs("ThinkingAnalyticsSDK", "track");
        // Exactly three lines: each report is tracked once.
        assertEquals(3, tracked.size());
        // Param values arrive as strings, with 3 becoming "3", and the regex accepts either key
        // order because the map's order is not fixed.
        assertTrue(tracked.get(0), tracked.get(0).matches("track \\[sample-app-id] level_up \\{\"(level\":\"3\",\"mode\":\"hard|mode\":\"hard\",\"level\":\"3)\"}"));
        // An event with an iap param is tracked as product_buy instead of its own name, with the
        // amount as product_num and the currency under Cost.
        assertTrue(tracked.get(1), tracked.get(1).startsWith("track [sample-app-id] product_buy {"));
        assertTrue(tracked.get(1), tracked.get(1).contains("\"product_num\":0.99") && tracked.get(1).contains("\"Cost\":\"USD\""));
        assertEquals("track [sample-app-id] game_start {}", tracked.get(2));
    }
}
