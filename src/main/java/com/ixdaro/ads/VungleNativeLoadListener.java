/*
 * Finishes a Vungle native load. On success it fetches the native ad with a default AdConfig,
 * marks it ready only if one came back, and fills any container a showNative call left waiting. On
 * error it clears both flags.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Vungle native load events. A container handed to showNative before the load is filled now.
 */
class VungleNativeLoadListener implements LoadAdCallback {
    final VungleProvider owner;

    VungleNativeLoadListener(VungleProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - NativeAd] onAdLoad");
        owner.nativeAd = Vungle.getNativeAd(placementId, new AdConfig(), null);
        owner.nativeReady = (owner.nativeAd != null);
        owner.nativeLoading = false;
        // A non-null nativeContainer means a show is waiting, as when showNative ran before this
        // load finished. Calling showNative again with the stored container and callback completes
        // that show.
        if (owner.nativeReady && owner.nativeContainer != null)
            owner.showNative(owner.nativeContainer, owner.nativeCallback);
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - NativeAd] onError : " + exception.getLocalizedMessage());
        owner.nativeReady = false;
        owner.nativeLoading = false;
    }
}
