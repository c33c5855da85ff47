/*
 * Tracks a rewarded ad's display and hide for the adapter. Display clears rewardGranted and
 * reports shown. Hide reports dismissal with a Status field holding rewardGranted, then starts the
 * next rewarded load.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

class AppLovinVideoDisplayListener implements AppLovinAdDisplayListener {

    final AppLovinAdapter adapter;
    AppLovinVideoDisplayListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adDisplayed(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] adDisplayed" );
        }
        // Reset on each display so a grant left from an earlier ad cannot count for this one.
        adapter.rewardGranted = false;
        if(adapter.rewardedCallback != null){
            adapter.rewardedCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void adHidden(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] adHidden" );
        }
        if(adapter.rewardedCallback != null) {
            JSONObject data = new JSONObject();
            try {
                // Status is true only if rewardGranted was set after the reset in adDisplayed,
                // during this showing.
                data.put("Status", adapter.rewardGranted);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.rewardedCallback.onAdDismissed(data);
            adapter.rewardedCallback = null;
        }

        adapter.interstitialAd = null;
        adapter.loadRewardedAd();
    }
}
