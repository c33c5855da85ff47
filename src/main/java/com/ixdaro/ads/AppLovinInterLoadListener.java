/*
 * Records the result of an AppLovin interstitial load on the shared adapter. A fill stores the ad
 * and marks it ready, and a failure clears readiness. Both paths end the loading state before the
 * adapter is notified.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Stores a received interstitial for showInterstitial. A failure schedules a retry.
 */
class AppLovinInterLoadListener implements AppLovinAdLoadListener {

    final AppLovinAdapter adapter;
    AppLovinInterLoadListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adReceived(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - InterAd] adReceived" );
        }
        // The ad is stored before notifyInterstitialReady runs, so anything that notification
        // triggers can already find it.
        adapter.interstitialAd = ad;
        adapter.interstitialReady = true;
        adapter.interstitialLoading = false;
        adapter.notifyInterstitialReady();
    }

    @Override
    public void failedToReceiveAd(int errorCode)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - InterAd] failedToReceiveAd Code:" + errorCode );
        }
        // Both flags are reset before the notification, so it sees an adapter with no load in
        // flight and no ad.
        adapter.interstitialReady = false;
        adapter.interstitialLoading = false;
        adapter.notifyInterstitialFailed();
    }
}
