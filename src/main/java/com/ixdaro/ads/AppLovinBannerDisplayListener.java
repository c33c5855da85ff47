/*
 * Relays AppLovin banner display and hide events to the adapter's bannerCallback as onAdShown and
 * onAdDismissed. Each event is logged under the AdManager tag when debugEnabled is set. No adapter
 * flag changes here.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

/**
 * Forwards banner display events to the banner callback.
 */
class AppLovinBannerDisplayListener implements AppLovinAdDisplayListener {

    final AppLovinAdapter adapter;
    AppLovinBannerDisplayListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adDisplayed(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - BannerAd] adDisplayed" );
        }
        // A null callback drops the event without any error. The payload is always a new, empty
        // JSON object.
        if(adapter.bannerCallback != null){
            adapter.bannerCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void adHidden(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - BannerAd] adHidden" );
        }
        if(adapter.bannerCallback != null){
            adapter.bannerCallback.onAdDismissed(new JSONObject());
        }
    }
}
