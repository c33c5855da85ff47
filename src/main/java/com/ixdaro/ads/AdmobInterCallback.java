/*
 * Handles AdMob full-screen events for the interstitial of one AdmobProvider. Showing goes to
 * interCallback as onShown, and a dismissal reports onClosed once and then drops the callback. A
 * dismissal and a failed show both clear interReady and interLoading and then call loadInterAds,
 * so the next interstitial is requested right after the current one is used or fails.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

class AdmobInterCallback extends FullScreenContentCallback {
    final AdmobProvider owner;

    AdmobInterCallback(AdmobProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - InterAd] onAdShowedFullScreenContent");
        if (owner.interCallback != null) {
            owner.interCallback.onShown(new JSONObject());
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - InterAd] onAdDismissedFullScreenContent");
        if (owner.interCallback != null) {
            owner.interCallback.onClosed(new JSONObject());
            owner.interCallback = null;
        }
        // Both flags are cleared before the reload, so the provider no longer counts the used ad
        // as ready or a request as pending.
        owner.interReady = false;
        owner.interLoading = false;
        owner.loadInterAds();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        if (owner.debug)
            Log.i("AdManager", "[Admob - InterAd] onAdFailedToShowFullScreenContent : " + adError.getMessage());
        owner.interReady = false;
        owner.interLoading = false;
        // A failed show sends no onClosed, so interCallback stays set for whichever ad is shown
        // next.
        owner.loadInterAds();
    }
}
