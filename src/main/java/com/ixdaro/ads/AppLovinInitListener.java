/*
 * Reacts to the AppLovin SDK finishing initialization. It marks the shared adapter initialized,
 * then requests banner, interstitial and rewarded loads in that order.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Marks the adapter initialized once the SDK is up, then starts the first loads.
 */
class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    final AppLovinAdapter adapter;
    AppLovinInitListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin] onSdkInitialized" );
        }
        // Set before the three load calls, so they run against an adapter that is already marked
        // ready.
        adapter.initialized = true;
        adapter.loadBannerAd();
        adapter.loadInterstitialAd();
        adapter.loadRewardedAd();
    }
}
