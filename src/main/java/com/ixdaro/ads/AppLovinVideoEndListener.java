/*
 * Reuses the playback logger with the VideoAd label, so rewarded playback logs can be told apart
 * from interstitial ones.
 */
package com.ixdaro.ads;

/**
 * Video playback events of a rewarded video: only logged.
 */
class AppLovinVideoEndListener extends AppLovinVideoPlaybackListener {

    AppLovinVideoEndListener(AppLovinAdapter a)
    {
        super(a, "VideoAd");
    }
}
