/*
 * Reads one network's object eagerly into final strings, using optString with a null fallback so
 * absent keys stay null and non-string values come back in string form. toString returns the
 * original JSON, which the adapters print in their debug logs.
 */
package com.ixdaro.ads;

import org.json.JSONObject;

/**
 * One network's ids, read by field name from its object in the config JSON. A missing key stays
 * null.
 */
public class AdNetworkConfig {
    public final String appId, appSignature, bannerId, interId, rewardId, nativeId, splashId,
            interstitialLocation, rewardedLocation;
    private final JSONObject json;

    public AdNetworkConfig(JSONObject json) {
        this.json = json;
        appId = json.optString("appId", null);
        appSignature = json.optString("appSignature", null);
        bannerId = json.optString("bannerId", null);
        interId = json.optString("interId", null);
        rewardId = json.optString("rewardId", null);
        nativeId = json.optString("nativeId", null);
        splashId = json.optString("splashId", null);
        interstitialLocation = json.optString("interstitialLocation", null);
        rewardedLocation = json.optString("rewardedLocation", null);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
