// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren;

public class Banners {
    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        Vungle.loadAd(placementId, callback);
    }

    /** Takes a cached banner placement out as a view, or null when none is cached. */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        // Never calls the callback, unlike the SDK, which reports banner playback events.
        return Vungle.cached.remove(placementId) ? new VungleBanner(Vungle.context, size) : null;
    }
}
