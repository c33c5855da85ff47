/*
 * Loads each listed provider class by name so its static block can register it. It then sets
 * logging on every registered provider and initializes each one in registration order. Events are
 * passed on to all providers in that same order.
 */
package com.ixdaro.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The analytics facade the host calls. Each provider registers itself from its static block; init
 * loads the provider classes by name so those blocks run, then initializes every provider.
 */
public class AnalyticsRegistry {
    private static final String[] PROVIDERS = {"AdjustAnalytics", "GoogleAnalytics", "ThinkingAnalytics"};
    private static final AnalyticsRegistry instance = new AnalyticsRegistry();

    private final Map<String, AnalyticsProvider> providers = new LinkedHashMap<>();

    public static AnalyticsRegistry getInstance() {
        return instance;
    }

    public void register(AnalyticsProvider provider) {
        // Keyed by getName, so a second provider with the same name replaces the first. The
        // LinkedHashMap keeps the position where that name was first inserted.
        providers.put(provider.getName(), provider);
    }

    public void init(Activity activity, String refer, boolean log) {
        for (String provider : PROVIDERS) {
            try {
                Class.forName("com.ixdaro.analytics." + provider);
            } catch (ClassNotFoundException e) {
                // A missing class is only logged, so init still initializes every provider that
                // did register.
                Log.w("AnalyticsManager", "provider not found: " + provider);
            }
        }
        for (AnalyticsProvider provider : providers.values()) {
            provider.logEnabled = log;
            provider.initialize(activity, refer);
        }
    }

    public void reportEvent(String eventId, HashMap<String, Object> paras) {
        for (AnalyticsProvider provider : providers.values()) {
            provider.reportEvent(eventId, paras);
        }
    }
}
