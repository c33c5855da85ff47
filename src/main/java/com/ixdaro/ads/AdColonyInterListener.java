/*
 * Receives AdColony interstitial events for one AdColonyProvider, keeping its interReady,
 * interLoading and interstitial fields current and passing clicks, opens and closes to
 * interCallback. A fill stores the ad and tells the provider through onInterLoaded. A miss or
 * expiry clears both flags and calls retryInterLoad. A close reports to the caller and then starts
 * the next load through loadInterAds.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

class AdColonyInterListener extends AdColonyInterstitialListener {
    final AdColonyProvider owner;

    AdColonyInterListener(AdColonyProvider provider) {
        owner = provider;
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - InterAd] onClicked");
        if (owner.interCallback != null) {
            owner.interCallback.onClicked(new JSONObject());
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - InterAd] onClosed");
        // The callback is told once and then dropped, so no later event can report a second close
        // to a caller that has already seen one.
        if (owner.interCallback != null) {
            owner.interCallback.onClosed(new JSONObject());
            owner.interCallback = null;
        }
        // loadInterAds destroys the closed ad before it requests a new one; its guard returns
        // early while interLoading is true, and the earlier fill has already cleared that flag.
        owner.loadInterAds();
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - InterAd] onExpiring");
        // Both flags are cleared before retryInterLoad, so the ad is no longer reported as ready
        // and a new load is not blocked by the interLoading guard.
        owner.interReady = false;
        owner.interLoading = false;
        owner.retryInterLoad();
    }

    @Override
    public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - InterAd] onIAPEvent");
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - InterAd] onLeftApplication");
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - InterAd] onOpened");
        if (owner.interCallback != null) {
            owner.interCallback.onShown(new JSONObject());
        }
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - InterAd] onRequestFilled");
        // interLoading is cleared before onInterLoaded runs, so anything that method starts
        // already sees the load as finished.
        owner.interReady = (ad != null);
        owner.interLoading = false;
        owner.interstitial = ad;
        owner.onInterLoaded();
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - InterAd] onRequestNotFilled");
        owner.interReady = false;
        owner.interLoading = false;
        owner.retryInterLoad();
    }
}
