// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Init with a non-empty app id succeeds (posted to the main looper) and empties the cache. After
 * it, a load of a non-empty placement fills and caches it, posted too; a play takes a cached
 * placement out and runs it to the end: start, reward, end.
 */
public class Vungle {
    static final Handler main = new Handler(Looper.getMainLooper());
    static final Set<String> cached = new HashSet<>();
    static Context context;
    private static boolean initialized;

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context;
        cached.clear();
        main.post(() -> {
            // Any non-empty id succeeds offline here, while the SDK checks the id with its server.
            initialized = appId != null && !appId.isEmpty();
            if (initialized)
                callback.onSuccess();
            else
                callback.onError(new VungleException("Invalid app id"));
        });
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        boolean fill = initialized && placementId != null && !placementId.isEmpty();
        main.post(() -> {
            if (fill) {
                cached.add(placementId);
                callback.onAdLoad(placementId);
            } else {
                callback.onError(placementId, new VungleException("No fill for " + placementId));
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return cached.contains(placementId);
    }

    /**
     * Calls back at once with start, reward and end, and ignores config, without showing anything;
     * the SDK opens a full-screen ad, reports events later and rewards only rewarded placements.
     */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!cached.remove(placementId)) {
            callback.onError(placementId, new VungleException("Ad not cached: " + placementId));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId);
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return cached.remove(placementId) ? new VungleNativeAd(context) : null;
    }
}
