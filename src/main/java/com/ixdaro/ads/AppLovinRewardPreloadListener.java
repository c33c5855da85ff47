/*
 * Keeps the adapter's videoReady and videoLoading flags in step with an AppLovin rewarded preload.
 * It stores no ad and notifies no callback, so the result is only seen the next time readiness is
 * read.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Rewarded preload result: readiness is polled through isVideoReady.
 */
class AppLovinRewardPreloadListener implements AppLovinAdLoadListener {

    final AppLovinAdapter adapter;
    AppLovinRewardPreloadListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adReceived(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] adReceived" );
        }
        adapter.videoReady = true;
        adapter.videoLoading = false;
    }

    @Override
    public void failedToReceiveAd(int errorCode)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] failedToReceiveAd Code:" + errorCode );
        }
        // Both outcomes end loading; only a fill leaves videoReady true.
        adapter.videoReady = false;
        adapter.videoLoading = false;
    }
}
