/*
 * Loads the Adjust app token and a map of event tokens from manifest metadata, starts Adjust in
 * the production environment, and sends each reported event to Adjust. Each token value may hold
 * two pipe-separated variants: preloaded builds use the second and other builds use the first.
 * reportEvent does nothing until initialize has configured Adjust with a non-empty token. When a
 * report carries an "iap" entry, purchase revenue and an order id are attached to the event. A
 * static initializer registers one instance with AnalyticsRegistry, and a lifecycle callback
 * forwards activity resume and pause to Adjust.
 */
package com.ixdaro.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.ixdaro.ViewUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AdjustAnalytics extends AnalyticsProvider {


    // Adjust apptoken and eventtokens are saved in AndroidManifest.xml
    // eg : xxx|yyy, the second is used for a preloaded package, the first otherwise.
    @Override
    public void initialize(Activity activity, String refer) {
        super.initialize(activity, refer);

        if (logEnabled) Log.i("AnalyticsManager", "[" + NAME + "] Init Analytics");

        String appToken = "";
        // Any failure in this block is caught and printed: a missing package entry, missing
        // metadata, a missing eventtokens key (toString on null) or malformed JSON. Tokens parsed
        // before the failure stay in the map, and appToken keeps whatever was already read.
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            appToken = applicationInfo.metaData.getString("adjust.sdk.apptoken");
            // The eventtokens entry must be a JSON object string mapping event ids to token
            // values, for example {"level_up":"aaa|bbb"}.
            String eventTokens = applicationInfo.metaData.get("adjust.sdk.eventtokens").toString();
            JSONObject tokenJson = new JSONObject(eventTokens);

            Iterator<String> it = tokenJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = tokenJson.getString(key);
                // The pipe is escaped because split takes a regex. For "aaa|bbb", a preloaded
                // package gets "bbb" and any other gets "aaa". A value with no pipe is kept whole,
                // and segments after the second are ignored.
                String[] splits = value.split("\\|");
                if (splits.length > 1) {
                    if (ViewUtils.isPreloadPackage(activity.getPackageName())) {
                        value = splits[1];
                    } else {
                        value = splits[0];
                    }
                }
                this.eventTokens.put(key, value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // With no app token Adjust is never configured and initialized stays false, so every later
        // reportEvent returns at once, even though event tokens may already be loaded.
        if (appToken == null || appToken.isEmpty()) {
            return;
        }

        if (logEnabled) Log.i("AnalyticsManager", "[" + NAME + " - Init] AppID: " + appToken);

        // Same two-variant selection as for the event tokens, applied to the app token.
        String[] splits = appToken.split("\\|");
        if (splits.length > 1) {
            if (ViewUtils.isPreloadPackage(activity.getPackageName())) {
                appToken = splits[1];
            } else {
                appToken = splits[0];
            }
        }

        AdjustConfig adjustConfig = new AdjustConfig(activity, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(adjustConfig);

        // Each call to initialize registers a new callback object. Without one, Adjust would never
        // receive the onResume and onPause calls for this app's activities.
        activity.getApplication().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        initialized = true;
    }

    @Override
    public void reportEvent(String eventId, HashMap<String, Object> paras) {
        // Events reported before a successful initialize are dropped silently, not queued.
        if (!initialized) return;

        // paras must be non-null here when logging is on, because toString is called on it.
        if (logEnabled) Log.i("AnalyticsManager", "[" + NAME + " - reportEvent] EventId: " + eventId + " " + paras.toString());

        // priority: customized tokens > adjust tokens
        String eventToken = eventId;
        // When the manifest has no mapping, the caller's eventId is sent to Adjust unchanged as
        // the event token.
        if (eventTokens.containsKey(eventId)) {
            eventToken = eventTokens.get(eventId);
        }

        AdjustEvent adjustEvent = new AdjustEvent(eventToken);

        // event iap: paras.get("iap") like {amount: 0.99, currency: "USD", orderId: "xxx"}
        // other event: default
        if (paras.containsKey("iap")) {
            // The "iap" value is stringified and parsed as JSON. If amount, currency or orderId is
            // missing, the setters that already ran keep their effect and the event is still
            // tracked below. For example, with no orderId the revenue is set but no order id is.
            try {
                JSONObject value = new JSONObject(paras.get("iap").toString());
                adjustEvent.setRevenue(value.getDouble("amount"), value.getString("currency"));
                adjustEvent.setOrderId(value.getString("orderId"));
                // The same order id is also sent as the callback parameter trans_id, so it reaches
                // Adjust callbacks as well as the event's order id field.
                adjustEvent.addCallbackParameter("trans_id", value.getString("orderId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public String getName() {
        return NAME;
    }

    // Customized tokens are saved in AndroidManifest.xml
    // eg : eventId(id or name) : xxx|yyy
    private HashMap<String, String> eventTokens = new HashMap<>();

    /**
     * Used as the provider name in getName and as the tag inside every log line.
     */
    private static final String NAME = "Adjust";

    /**
     * Static nested class, so it holds no reference to the provider. Only resume and pause are
     * forwarded; the other lifecycle methods are intentionally empty.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(@NotNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NotNull Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(@NotNull Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(@NotNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NotNull Activity activity) {

        }
    }

    static {
        // Registration happens when the class is loaded, so the provider exists in the registry
        // only if something loads this class.
        AnalyticsRegistry.getInstance().register(new AdjustAnalytics());
    }
}
