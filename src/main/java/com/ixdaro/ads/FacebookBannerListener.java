/*
 * Receives Facebook banner events for FacebookAdapter. Clicks and logged impressions go to the
 * stored banner callback as clicked and shown. Load results set bannerReady and clear
 * bannerLoading, and a load that finishes after showBanner was already requested shows the banner
 * at that point.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import org.json.JSONObject;

class FacebookBannerListener implements AdListener {

    final FacebookAdapter adapter;
    FacebookBannerListener(FacebookAdapter a)
    {
        adapter = a;
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - BannerAd] onAdClicked" );
        }
        if(adapter.bannerCallback != null){
            adapter.bannerCallback.onAdClicked(new JSONObject());
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - BannerAd] onAdLoaded" );
        }
        adapter.bannerReady = true;
        adapter.bannerLoading = false;

        // Re-shows only when showBanner was requested before the ad loaded and the view is not yet
        // on screen.
        if(adapter.bannerVisible && adapter.bannerView.getParent() == null) {
            adapter.showBanner(adapter.bannerCallback);
        }
    }

    @Override
    public void onError(Ad ad, AdError e)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - BannerAd] onError Code:" + e.getErrorCode() + " Msg:" + e.getErrorMessage() );
        }
        // No retry is started here; clearing bannerLoading only lets the next banner request pass.
        adapter.bannerReady = false;
        adapter.bannerLoading = false;
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[Facebook - BannerAd] onLoggingImpression" );
        }
        // Shown is reported when Facebook logs an impression, not when the load completes.
        if(adapter.bannerCallback != null){
            adapter.bannerCallback.onAdShown(new JSONObject());
        }
    }
}
