/*
 * Relays Vungle interstitial playback to interCallback: start becomes onShown, a click becomes
 * onClicked, and the end becomes onClosed. After the end the callback is dropped and a new
 * interstitial is requested. Reward and play-error events are only logged.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import org.json.JSONObject;

/**
 * Vungle interstitial play events for the callback stored by showInter. The next one is loaded
 * after the end.
 */
class VungleInterPlayListener implements PlayAdCallback {
    final VungleProvider owner;

    VungleInterPlayListener(VungleProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdStart(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - InterAd] onAdStart");
        if (owner.interCallback != null)
            owner.interCallback.onShown(new JSONObject());
    }

    @Override
    public void onAdRewarded(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - InterAd] onAdRewarded");
    }

    @Override
    public void onAdClick(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - InterAd] onAdClick");
        if (owner.interCallback != null)
            owner.interCallback.onClicked(new JSONObject());
    }

    @Override
    public void onAdEnd(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - InterAd] onAdEnd");
        if (owner.interCallback != null) {
            owner.interCallback.onClosed(new JSONObject());
            // Cleared after the close is sent, so each callback gets exactly one onClosed and a
            // later play cannot reach it.
            owner.interCallback = null;
        }
        // The shown ad is spent, so readiness is cleared before loadInterAds requests the next
        // one. This happens even when no callback was set.
        owner.interReady = false;
        owner.loadInterAds();
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - InterAd] onError : " + exception.getLocalizedMessage());
    }
}
