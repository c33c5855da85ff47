/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not rebuilt
 * here: only the members this project calls or overrides.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
