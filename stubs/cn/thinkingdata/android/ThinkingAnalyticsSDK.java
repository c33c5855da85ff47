/*
 * Stand-in for the ThinkingData SDK (cn.thinkingdata.android), which is not served here: only the
 * members this project calls. One instance per app id; track writes one log line under the tag
 * "ThinkingAnalyticsSDK" with the app id, the event name and its properties.
 */
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ThinkingAnalyticsSDK {
    public static final String TAG = "ThinkingAnalyticsSDK";
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();
    private final String appId;

    private ThinkingAnalyticsSDK(String appId) {
        this.appId = appId;
    }

    /**
     * Context and serverUrl are ignored here; the real SDK sends tracked events to that server.
     */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return instances.computeIfAbsent(appId, id -> new ThinkingAnalyticsSDK(id));
    }

    public void track(String eventName, JSONObject properties) {
        Log.i(TAG, "track [" + appId + "] " + eventName + " " + properties);
    }
}
