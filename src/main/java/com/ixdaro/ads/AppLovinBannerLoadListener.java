package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AppLovinBannerLoadListener implements AppLovinAdLoadListener {

    final AppLovinAdapter adapter;
    AppLovinBannerLoadListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adReceived(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - BannerAd] adReceived" );
        }
        adapter.bannerReady = true;
        adapter.bannerLoading = false;
        // Re-shows only when showBanner was called before the ad arrived and the view is not yet
        // on screen. This avoids adding the view twice.
        if(adapter.bannerVisible && adapter.bannerView.getParent() == null) {
            adapter.showBanner(adapter.bannerCallback);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - BannerAd] failedToReceiveAd Code:" + errorCode );
        }
        // Both flags are cleared on failure, so the next loadBannerAd call is not blocked and can
        // retry.
        adapter.bannerReady = false;
        adapter.bannerLoading = false;
    }
}
