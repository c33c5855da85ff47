/*
 * Forwards AppLovin banner clicks to the adapter's current bannerCallback through onAdClicked,
 * which reaches the host's onClicked, and logs each click when debugEnabled is set.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

/**
 * Forwards banner clicks to the banner callback.
 */
class AppLovinBannerClickListener implements AppLovinAdClickListener {

    final AppLovinAdapter adapter;
    AppLovinBannerClickListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void adClicked(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - BannerAd] adClicked" );
        }
        // bannerCallback is read at click time, so a replaced callback gets later clicks, and a
        // click with no callback set is dropped.
        if(adapter.bannerCallback != null){
            adapter.bannerCallback.onAdClicked(new JSONObject());
        }
    }
}
