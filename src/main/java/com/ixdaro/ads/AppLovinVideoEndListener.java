package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Video playback events of a rewarded video: only logged.
 */
class AppLovinVideoEndListener implements AppLovinAdVideoPlaybackListener {

    final AppLovinAdapter adapter;
    AppLovinVideoEndListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] videoPlaybackBegan" );
        }
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] videoPlaybackEnded " + percentViewed + "% fully:" + fullyWatched );
        }
    }
}
