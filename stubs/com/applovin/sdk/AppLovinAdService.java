// Stand-in for the AppLovin SDK, an ad service not rebuilt here: only the members this project uses.
package com.applovin.sdk;

public class AppLovinAdService {
    /**
     * Ignores the size, unlike the SDK.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        AppLovinSdk.answerLoad(null, listener);
    }
}
