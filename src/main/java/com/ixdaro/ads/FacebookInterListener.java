/*
 * Receives Facebook interstitial events for FacebookAdapter. A load success or error sets
 * interstitialReady, clears interstitialLoading and notifies through the adapter. Clicks and
 * display go to the stored interstitial callback. Dismissal reports to that callback, clears it
 * and reloads the same ad object.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONObject;

class FacebookInterListener implements InterstitialAdListener {

    final FacebookAdapter adapter;
    FacebookInterListener(FacebookAdapter a)
    {
        adapter = a;
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - InterAd] onAdClicked" );
        }

        if(adapter.interstitialCallback != null){
            adapter.interstitialCallback.onAdClicked(new JSONObject());
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - InterAd] onAdLoaded" );
        }
        // Flags change before notifyInterstitialReady so anything it triggers already sees the
        // ready state.
        adapter.interstitialReady = true;
        adapter.interstitialLoading = false;
        adapter.notifyInterstitialReady();
    }

    @Override
    public void onError(Ad ad, AdError e)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - InterAd] onError Code:" + e.getErrorCode() + " Msg:" + e.getErrorMessage() );
        }
        // No retry here; clearing loading only lets a later load request pass.
        adapter.interstitialReady = false;
        adapter.interstitialLoading = false;
        adapter.notifyInterstitialFailed();
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - InterAd] onInterstitialDismissed" );
        }
        // Dismissal ends the show, so the callback is dropped after reporting.
        if(adapter.interstitialCallback != null) {
            adapter.interstitialCallback.onAdDismissed(new JSONObject());
            adapter.interstitialCallback = null;
        }
        // The same interstitialAd object is loaded again. The flags are set by hand first so
        // readiness reads false and loading reads true until onAdLoaded or onError arrives.
        adapter.interstitialReady = false;
        adapter.interstitialLoading = true;
        adapter.interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - InterAd] onInterstitialDisplayed" );
        }
        if(adapter.interstitialCallback != null) {
            adapter.interstitialCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        // Impressions are only logged; the shown event comes from onInterstitialDisplayed.
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - InterAd] onLoggingImpression" );
        }
    }
}
