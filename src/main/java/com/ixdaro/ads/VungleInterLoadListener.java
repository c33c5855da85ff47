/*
 * Records a Vungle interstitial load result on VungleProvider, then hands the next step to the
 * provider: onInterLoaded after a fill and retryInterLoad after an error.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle interstitial load events. A failure schedules a retry, a fill cancels it.
 */
class VungleInterLoadListener implements LoadAdCallback {
    final VungleProvider owner;

    VungleInterLoadListener(VungleProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - InterAd] onAdLoad");
        owner.interReady = true;
        owner.interLoading = false;
        owner.onInterLoaded();
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - InterAd] onError : " + exception.getLocalizedMessage());
        // Both flags are reset before retryInterLoad runs, so the provider sees no load in flight
        // and no ad ready when it acts.
        owner.interReady = false;
        owner.interLoading = false;
        owner.retryInterLoad();
    }
}
