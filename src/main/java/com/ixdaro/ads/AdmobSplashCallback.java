/*
 * Handles AdMob full-screen events for the splash ad of one AdmobProvider. Showing goes to
 * splashCallback as onShown, and a dismissal reports onClosed once and then drops the callback. A
 * dismissal and a failed show both clear splashLoading and splashReady and then call
 * loadSplashAds, so a new splash ad is requested as soon as the current one is used or fails.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

class AdmobSplashCallback extends FullScreenContentCallback {
    final AdmobProvider owner;

    AdmobSplashCallback(AdmobProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - SplashAd] onAdShowedFullScreenContent");
        if (owner.splashCallback != null) {
            owner.splashCallback.onShown(new JSONObject());
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - SplashAd] onAdDismissedFullScreenContent");
        if (owner.splashCallback != null) {
            owner.splashCallback.onClosed(new JSONObject());
            // Dropping the callback keeps a later event from reaching a caller that has already
            // been told of the close.
            owner.splashCallback = null;
        }
        owner.splashLoading = false;
        owner.splashReady = false;
        owner.loadSplashAds();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        if (owner.debug)
            Log.i("AdManager", "[Admob - SplashAd] onAdFailedToShowFullScreenContent : " + adError.getMessage());
        // A failed show sends no onClosed, so splashCallback stays set for the splash ad that is
        // loaded next.
        owner.splashLoading = false;
        owner.splashReady = false;
        owner.loadSplashAds();
    }
}
