/*
 * Forwards an AppLovin interstitial click to the callback stored by the adapter's
 * showInterstitial, with an empty JSON payload. With no stored callback, only the debug log runs.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

class AppLovinInterClickListener implements AppLovinAdClickListener {

    final AppLovinAdapter adapter;
    AppLovinInterClickListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adClicked(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - InterAd] adClicked" );
        }
        if(adapter.interstitialCallback != null){
            adapter.interstitialCallback.onAdClicked(new JSONObject());
        }
    }
}
