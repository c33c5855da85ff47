/*
 * Sends events to Firebase Analytics and keeps a running total of ad revenue for each calendar
 * day, checked against thresholds read from Remote Config. initialize sets the language and
 * preload user properties and configures Remote Config. reportEvent routes "UserProperty" to user
 * properties and "iaa_revenue" to a typed bundle plus the daily total; everything else is logged
 * as a bundle of strings. The daily total and its last-update time are stored through ViewUtils
 * using the inherited context, and are reset when the day changes. One event is logged for each
 * threshold the total crosses.
 */
package com.ixdaro.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixdaro.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GoogleAnalytics extends AnalyticsProvider {

    /**
     * Set only in initialize. reportEvent relies on the initialized check, not a null check,
     * before using these fields.
     */
    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseRemoteConfig remoteConfig;

    @Override
    public void initialize(Activity activity, String refer) {
        super.initialize(activity, refer);

        if (logEnabled) Log.i("AnalyticsManager", "[" + NAME + "] Init Analytics");

        // No configuration is needed, so this provider always marks itself initialized once
        // initialize runs.
        initialized = true;

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.setUserProperty("Language", Locale.getDefault().toString());
        // Firebase user properties are strings, so the preload flag is stored as "true" or
        // "false".
        firebaseAnalytics.setUserProperty("Is_PreLoad", ViewUtils.isPreloadPackage(activity.getPackageName()) ? "true" : "false");

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Only the minimum fetch interval (3600 seconds, one hour) is set here. This class never
        // fetches or activates, so checkRevenueThresholds reads whatever values are active at the
        // time it runs.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    @Override
    public void reportEvent(String eventId, HashMap<String, Object> paras) {
        if (!initialized) return;

        if (logEnabled) Log.i("AnalyticsManager", "[" + NAME + " - reportEvent] EventId: " + eventId + " " + paras.toString());

        // set userProperty or default event
        if (eventId.equalsIgnoreCase("UserProperty")) {
            // The match is case-insensitive, so "userproperty" is treated the same way. Each value
            // is stringified, so a null value throws.
            for (Map.Entry<String, Object> entry : paras.entrySet()) {
                firebaseAnalytics.setUserProperty(entry.getKey(), entry.getValue().toString());
            }
        } else {
            Bundle bundle = new Bundle();

            if (eventId.equalsIgnoreCase("iaa_revenue")) {
                // The cast unboxes, so "value" must be a Double; an Integer or a String throws
                // ClassCastException. currency, ad_network and ad_format must also be present.
                double value = (double)paras.get("value");
                bundle.putDouble("value", value);
                bundle.putString("currency", paras.get("currency").toString());
                bundle.putString("ad_network", paras.get("ad_network").toString());
                bundle.putString("ad_format", paras.get("ad_format").toString());

                // add daily cum revenue
                addDailyRevenue(value);
            } else {
                // All other events send every parameter as a string, whatever its original type.
                for (Map.Entry<String, Object> entry : paras.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue().toString());
                }
            }

            // The caller's eventId is used unchanged as the Firebase event name.
            firebaseAnalytics.logEvent(eventId, bundle);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }



    // Calc daily cum revenue
    private void addDailyRevenue(double value) {
        // A missing timestamp reads as 0 (the epoch), so the first revenue normally clears the
        // key. Days are compared as yyyyMMdd strings in the device's time zone: an update at 23:59
        // followed by revenue at 00:01 gives different strings, so the total restarts.
        Date updateDate = new Date(ViewUtils.getLong(context, CUM_REVENUE_UPDATED_AT_KEY, 0L));
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        if (!day.format(updateDate).equals(day.format(new Date(now)))) {
            ViewUtils.removeKey(context, CUM_REVENUE_KEY);
        }

        // oldCum is kept so the threshold check can tell which thresholds this amount crossed. The
        // total is stored as a float, so precision is limited.
        float oldCum = ViewUtils.getFloat(context, CUM_REVENUE_KEY, 0.0f);
        float cum = (float) (oldCum + value);
        ViewUtils.putFloat(context, CUM_REVENUE_KEY, cum);
        // The timestamp is refreshed on every call, so the day check always compares against the
        // latest revenue.
        ViewUtils.putLong(context, CUM_REVENUE_UPDATED_AT_KEY, now);

        checkRevenueThresholds(oldCum, cum);
    }

    // daily thresholds, remote config keys:
    // "revenue_top_10_threshold" ... "revenue_top_50_threshold"
    // an event is logged for each threshold the cumulative revenue crosses
    private void checkRevenueThresholds(float oldCum, float newCum) {
        double threshold10 = remoteConfig.getDouble("revenue_top_10_threshold");
        // The top-10 threshold acts as a switch: if it is 0 or negative, for example unset, no
        // threshold events are sent at all.
        if (threshold10 <= 0) return;

        double threshold20 = remoteConfig.getDouble("revenue_top_20_threshold");
        double threshold30 = remoteConfig.getDouble("revenue_top_30_threshold");
        double threshold40 = remoteConfig.getDouble("revenue_top_40_threshold");
        double threshold50 = remoteConfig.getDouble("revenue_top_50_threshold");
        // thresholds[i] pairs with eventIds[i], from top 50 down to top 10. With thresholds 0.5,
        // 1, 2, 3, 5 and a total going from 0.8 to 2.1, only the top_40 (1) and top_30 (2) events
        // are logged.
        double[] thresholds = { threshold50, threshold40, threshold30, threshold20, threshold10 };
        String[] eventIds = new String[] { "revenue_one_day_top_50_percent", "revenue_one_day_top_40_percent", "revenue_one_day_top_30_percent", "revenue_one_day_top_20_percent", "revenue_one_day_top_10_percent" };
        for (int i = 0; i < thresholds.length; i++) {
            // A threshold fires only on the call that moves the total from below it to at or above
            // it, so each fires at most once per day until the total resets.
            if (oldCum < thresholds[i] && newCum >= thresholds[i]) {
                Bundle bundle = new Bundle();
                bundle.putDouble("value", thresholds[i]);
                // The currency is always sent as "USD", whatever currency the incoming revenue
                // had.
                bundle.putString("currency", "USD");
                firebaseAnalytics.logEvent(eventIds[i], bundle);
            }
        }
    }

    /**
     * Storage key names, read and written through ViewUtils.
     */
    private static final String CUM_REVENUE_KEY = "one_day_cum_revenue";
    private static final String CUM_REVENUE_UPDATED_AT_KEY = "one_day_cum_revenue_updated_at";
    private static final double ZERO_REVENUE = 0f;

    private static final String NAME = "Google";

    static {
        // Registers one instance when the class is loaded.
        AnalyticsRegistry.getInstance().register(new GoogleAnalytics());
    }
}
