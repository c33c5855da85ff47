/*
 * Reads an app id and server URL from manifest metadata, creates the shared ThinkingAnalyticsSDK
 * instance, and forwards reported events as JSON objects in which every parameter is stringified.
 * Purchases are tracked under the fixed name "product_buy", with the amount and currency added.
 * Nothing is tracked until both metadata values are present.
 */
package com.ixdaro.analytics;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalytics extends AnalyticsProvider {

    private ThinkingAnalyticsSDK thinkingSdk;

    @Override
    public void initialize(Activity activity, String refer) {
        super.initialize(activity, refer);

        if (logEnabled) Log.i("AnalyticsManager", "[" + NAME + "] Init Analytics");

        String appId = "", serverUrl = "";
        // Only NameNotFoundException is caught. An absent key leaves null, which TextUtils.isEmpty
        // treats as empty, so the provider stays uninitialized.
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            appId = applicationInfo.metaData.getString("thinkdata.sdk.appid");
            serverUrl = applicationInfo.metaData.getString("thinkdata.sdk.serverurl");
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(serverUrl)) return;

        if (logEnabled) Log.i("AnalyticsManager", "[" + NAME + " - Init] AppID:" + appId + " ServerUrl:" + serverUrl);

        // The SDK instance is created with Unity's current activity, not the activity passed to
        // initialize.
        thinkingSdk = ThinkingAnalyticsSDK.sharedInstance(UnityPlayer.currentActivity, appId, serverUrl);
        initialized = true;
    }

    @Override
    public void reportEvent(String eventId, HashMap<String, Object> paras) {
        if (!initialized) return;

        // Unlike the other providers, the parameters are not written to the log.
        if (logEnabled) Log.i("AnalyticsManager", "[" + NAME + " - reportEvent] EventId: " + eventId);

        JSONObject event = new JSONObject();
        try {
            // Every parameter is copied first as a string, including the raw "iap" string itself.
            for (Map.Entry<String, Object> entry : paras.entrySet()) {
                event.put(entry.getKey(), entry.getValue().toString());
            }

            if (paras.containsKey("iap")) {
                // For purchases the caller's event name is replaced by "product_buy". For
                // {amount:0.99, currency:"USD"}, product_num becomes 0.99 and Cost becomes "USD".
                // A JSON error skips tracking entirely.
                JSONObject value = new JSONObject(paras.get("iap").toString());
                event.put("product_num", value.getDouble("amount"));
                event.put("Cost", value.getString("currency"));
                thinkingSdk.track("product_buy", event);
            } else {
                thinkingSdk.track(eventId, event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    private static final String NAME = "ThinkData";

    static {
        AnalyticsRegistry.getInstance().register(new ThinkingAnalytics());
    }
}
