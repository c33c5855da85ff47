/*
 * Logs the start and end of AppLovin video playback under an ad-kind label that defaults to
 * InterAd, so interstitial and rewarded video share one implementation. It touches no adapter
 * state, and logs nothing unless debugEnabled is set.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Video playback events of an interstitial (or, through AppLovinVideoEndListener, of a rewarded
 * video): only logged.
 */
class AppLovinVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

    final AppLovinAdapter adapter;
    /**
     * Placed inside the log tag, giving lines such as "[AppLovin - VideoAd] videoPlaybackBegan".
     */
    final String kind;
    AppLovinVideoPlaybackListener(AppLovinAdapter a)
    {
        this(a, "InterAd");
    }

    AppLovinVideoPlaybackListener(AppLovinAdapter a, String adKind)
    {
        adapter = a;
        kind = adKind;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - " + kind + "] videoPlaybackBegan" );
        }
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
    {
        if(adapter.debugEnabled){
            // percentViewed is printed as given followed by a percent sign, so 100.0 with full
            // viewing logs "100.0% fully:true".
            Log.i("AdManager", "[AppLovin - " + kind + "] videoPlaybackEnded " + percentViewed + "% fully:" + fullyWatched );
        }
    }
}
