/*
 * Forwards an AppLovin rewarded-ad click to the callback stored by showRewardedVideo, with an
 * empty JSON payload. Without a stored callback, only the debug log runs.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

class AppLovinVideoClickListener implements AppLovinAdClickListener {

    final AppLovinAdapter adapter;
    AppLovinVideoClickListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adClicked(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] adClicked" );
        }
        if(adapter.rewardedCallback != null){
            adapter.rewardedCallback.onAdClicked(new JSONObject());
        }
    }
}
