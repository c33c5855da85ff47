// Stand-in for the AdColony SDK, an ad service not rebuilt here: only the members this project uses.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * A request for a zone passed to configure fills, any other zone is not filled; both answers are
 * posted to the main looper. Once a reward listener is set, every play ends with a successful
 * reward for its zone.
 */
public class AdColony {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<String> zones = new HashSet<>();
    static Activity activity;
    static AdColonyRewardListener rewardListener;

    /**
     * Options and app id are ignored and it always returns true; the real SDK registers the app
     * with its ad service.
     */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.activity = activity;
        zones.clear();
        for (String zone : zoneIds) {
            if (zone != null && !zone.isEmpty())
                zones.add(zone);
        }
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    /**
     * Fill depends only on the configured zones, whereas the real SDK asks its ad server.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        boolean fill = zones.contains(zoneId);
        main.post(() -> {
            if (fill)
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            else
                listener.onRequestNotFilled(new AdColonyZone());
        });
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        boolean fill = zones.contains(zoneId);
        main.post(() -> {
            if (fill)
                listener.onRequestFilled(new AdColonyAdView(activity, size));
            else
                listener.onRequestNotFilled(new AdColonyZone());
        });
        return true;
    }
}
