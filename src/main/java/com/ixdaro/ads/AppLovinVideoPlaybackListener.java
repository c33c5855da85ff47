package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Video playback events of an interstitial: only logged.
 */
class AppLovinVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

    final AppLovinAdapter adapter;
    AppLovinVideoPlaybackListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - InterAd] videoPlaybackBegan" );
        }
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - InterAd] videoPlaybackEnded " + percentViewed + "% fully:" + fullyWatched );
        }
    }
}
