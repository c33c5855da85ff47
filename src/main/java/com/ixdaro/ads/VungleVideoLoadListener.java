/*
 * Updates VungleProvider's rewardReady and rewardLoading flags from a Vungle rewarded load result.
 * It notifies no callback, so the outcome is only seen when readiness is read.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle rewarded video load events. Readiness is polled through isVideoReady.
 */
class VungleVideoLoadListener implements LoadAdCallback {
    final VungleProvider owner;

    VungleVideoLoadListener(VungleProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - VideoAd] onAdLoad");
        owner.rewardReady = true;
        owner.rewardLoading = false;
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - VideoAd] onError : " + exception.getLocalizedMessage());
        // Either outcome ends loading; only a successful load leaves rewardReady true.
        owner.rewardReady = false;
        owner.rewardLoading = false;
    }
}
