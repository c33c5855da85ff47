/*
 * Drives the SDK's ad, analytics and real-name/play-time entry points in one Robolectric test, and
 * prints each result with a "[host]" prefix. The run builds and starts an Activity, grants
 * INTERNET, sets UnityPlayer.currentActivity, and creates a RealNameServer with a fixed clock
 * before any SDK call. Robolectric's main looper is paused, so each step that posts work is
 * followed by idle() or await() to run queued tasks. The real-name part depends on this to see
 * dialogs, toasts and the scheduled play-time check. Order matters: ads.init precedes every show
 * call, and the server clock is moved before the looper is advanced.
 */
package com.ixdaro.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ixdaro.ads.AdManager;
import com.ixdaro.analytics.AnalyticsRegistry;
import com.ixdaro.antiaddiction.AntiAddictionManager;
import com.ixdaro.realname.AuthDialog;
import com.ixdaro.realname.ExitDialog;
import com.ixdaro.standin.RealNameServer;
import com.mintgames.triplefun3d.R;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the Unity host's part under Robolectric (the device): sets UnityPlayer.currentActivity,
 * then drives the three entry points and prints every callback, log line, toast and dialog.
 * Run with: mvn -B test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Holds one object per network name. AdManager.init configures only adapters whose provider
     * name is a top-level key here, so Chartboost gets no banner loop and any unlisted network
     * stays unconfigured.
     */
    static final String CONFIG = "{\"AdColony\":{\"appId\":\"app\",\"bannerId\":\"cb\",\"interId\":\"ci\",\"rewardId\":\"cr\"},"
            + "\"Admob\":{\"bannerId\":\"mb\",\"interId\":\"mi\",\"rewardId\":\"mr\",\"splashId\":\"ms\"},"
            + "\"AppLovin\":{\"appId\":\"app\"},"
            + "\"Chartboost\":{\"appId\":\"app\",\"appSignature\":\"sig\",\"interstitialLocation\":\"Default\",\"rewardedLocation\":\"Reward\"},"
            + "\"Facebook\":{\"bannerId\":\"fb\",\"interId\":\"fi\"},"
            + "\"Vungle\":{\"appId\":\"app\",\"bannerId\":\"vb\",\"interId\":\"vi\",\"rewardId\":\"vr\",\"nativeId\":\"vn\"}}";

    static void print(String line) {
        System.out.println("[host] " + line);
    }

    /**
     * The label prefixes every printed event, so output from several networks interleaving on the
     * main looper can be traced to its caller. The adapters' onAdShown/onAdClicked/onAdDismissed
     * calls reach these three methods through AdCallback's default methods.
     */
    static AdManager.AdCallback callback(String label) {
        return new AdManager.AdCallback() {
            public void onShown(JSONObject data) { print(label + " onShown " + data); }

            public void onClicked(JSONObject data) { print(label + " onClicked " + data); }

            public void onClosed(JSONObject data) { print(label + " onClosed " + data); }
        };
    }

    static void idle() {
        // Runs every main-looper task that is due now. postDelayed work scheduled later, such as
        // the interstitial retry or the play-time timer, stays queued until idleFor moves the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, 20 ms apart, so it waits about 10 s at most. It returns without error
     * on timeout, so the caller's next line may see null. The sleep lets ViewUtils' background
     * HTTP threads finish, and idle() then runs what they posted to the main thread.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Pairs are read as key, value, key, value. Keys are cast to String, an odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    static HashMap<String, Object> params(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static Dialog dialog() {
        // Only a showing dialog counts, so after a dismissal this returns null until a new dialog
        // shows. That keeps the instanceof checks in await false in the meantime.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the adapters' debug logs, to stdout so it
        // interleaves with the [host] lines.
        ShadowLog.stream = System.out;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        Activity activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Set before any SDK entry point runs.
        UnityPlayer.currentActivity = activity;
        RealNameServer server = new RealNameServer();
        // The clock is fixed at 20:30 local time so the server's time-dependent answers repeat
        // from run to run.
        server.clock = Clock.fixed(ZonedDateTime.of(2026, 12, 18, 20, 30, 0, 0, ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        server.useAsProxy();

        print("--- ads");
        AdManager ads = AdManager.getInstance();
        // debug=true sets both debug and debugEnabled on every configured adapter, so the Log.i
        // lines appear.
        ads.init(activity, CONFIG, true);
        idle();
        for (String name : List.of("AdColony", "Admob", "AppLovin", "Facebook", "Vungle")) {
            ads.showBanner(name, callback(name + " banner"));
            idle();
            ads.hideBanner(name);
        }
        for (String name : List.of("AdColony", "Admob", "AppLovin", "Chartboost", "Facebook", "Vungle")) {
            ads.showInter(name, callback(name + " interstitial"));
            idle();
            if (name.equals("AdColony"))
                ads.showInter(name, callback(name + " interstitial"));
        }
        for (String name : List.of("AdColony", "Admob", "AppLovin", "Chartboost", "Vungle")) {
            // Asked twice with idle() between. For Admob, the first call can start a reward load
            // when nothing is ready or loading, and idle() lets the load callbacks run before the
            // second call.
            print(name + " isVideoReady " + ads.isVideoReady(name));
            idle();
            print(name + " isVideoReady " + ads.isVideoReady(name));
            ads.showVideo(name, callback(name + " video"));
        }
        FrameLayout container = new FrameLayout(activity);
        ads.showNative("Vungle", container, callback("Vungle native"));
        // The child count shows whether showNative attached any view to the container
        // synchronously.
        print("Vungle native views in container: " + container.getChildCount());
        ads.hideNative("Vungle");
        ads.showSplash("Admob", callback("Admob splash"));

        print("--- analytics");
        AnalyticsRegistry analytics = AnalyticsRegistry.getInstance();
        analytics.init(activity, "organic", true);
        controller.resume();
        analytics.reportEvent("iaa_revenue", params("value", 0.35, "currency", "USD", "ad_network", "Admob", "ad_format", "inter"));
        analytics.reportEvent("UserProperty", params("vip", "gold"));
        analytics.reportEvent("shop", params("iap", "{\"amount\":0.99,\"currency\":\"USD\",\"orderId\":\"order-1\"}"));
        analytics.reportEvent("level_up", params("level", 3));

        print("--- real name and play time");
        new AntiAddictionManager().query("biz", "player-1");
        // query starts the real-name flow over HTTP on a background thread, so this waits until an
        // AuthDialog is actually showing.
        await(() -> dialog() instanceof AuthDialog);
        Dialog auth = dialog();
        print("dialog: " + auth.getClass().getSimpleName());
        ((EditText) auth.findViewById(R.id.auth_et_namet)).setText("李四");
        ((EditText) auth.findViewById(R.id.auth_et_id)).setText("110101201501011233");
        print("submit: minor's name and ID");
        auth.findViewById(R.id.auth_btn).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        print("toast: " + ShadowToast.getTextOfLatestToast());
        // getNextScheduledTaskTime is zero while nothing is queued, so this waits until the
        // play-time timer has posted its next check.
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        // Delay = scheduled uptime minus current uptime. A task due 60 000 ms from now prints 60
        // s.
        print("play time allowed (Friday 20:30): PlaytimeTimer checks again in "
                + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis()).toSeconds() + " s");
        // Adds an hour to the fixed server clock, so the server now reads 21:30 and stays there.
        // idleFor then advances only the looper clock by one minute, which runs the timer's check
        // if it falls due inside that minute.
        server.clock = Clock.offset(server.clock, Duration.ofHours(1));
        print("one minute later, at 21:31:");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await(() -> dialog() instanceof ExitDialog);
        // Handles null because await gives up silently when no ExitDialog appears.
        print("dialog: " + (dialog() == null ? "none" : dialog().getClass().getSimpleName()));
        server.close();
    }
}
