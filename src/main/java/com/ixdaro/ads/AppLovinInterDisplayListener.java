/*
 * Relays AppLovin interstitial display and hide events to the adapter's stored interstitial
 * callback, each with an empty JSON payload.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

class AppLovinInterDisplayListener implements AppLovinAdDisplayListener {

    final AppLovinAdapter adapter;
    AppLovinInterDisplayListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adDisplayed(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - InterAd] adDisplayed" );
        }
        if(adapter.interstitialCallback != null){
            adapter.interstitialCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void adHidden(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - InterAd] adHidden" );
        }
        // Dismissal is the last event for a show, so the callback is cleared to keep later events
        // from reaching a finished caller.
        if(adapter.interstitialCallback != null) {
            adapter.interstitialCallback.onAdDismissed(new JSONObject());
            adapter.interstitialCallback = null;
        }

        // Runs even without a callback, so a new interstitial is requested after every hide.
        adapter.loadInterstitialAd();
    }
}
