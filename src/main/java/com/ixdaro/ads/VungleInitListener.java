/*
 * Receives the Vungle SDK init result. Success marks VungleProvider initialized, then starts
 * banner, interstitial, rewarded and native loads in that order. An error is only logged, so
 * initialized stays false and this class starts no loads.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle init result for VungleProvider. initialized is set here, then every ad type is loaded.
 */
class VungleInitListener implements InitCallback {
    final VungleProvider owner;

    VungleInitListener(VungleProvider provider) {
        owner = provider;
    }

    @Override
    public void onSuccess() {
        if (owner.debug)
            Log.i("AdManager", "[Vungle] onSuccess");
        owner.initialized = true;
        owner.loadBannerAds();
        owner.loadInterAds();
        owner.loadRewardAds();
        owner.loadNativeAds();
    }

    @Override
    public void onError(VungleException exception) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle] onError : " + exception.getLocalizedMessage());
    }
}
