// Stand-in for the AppLovin SDK, an ad service not rebuilt here: only the members this project uses.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(320, 50);
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize(-1, -1);

    public final int height;

    /**
     * Width is dropped; the SDK keeps it.
     */
    AppLovinAdSize(int width, int height) {
        this.height = height;
    }
}
