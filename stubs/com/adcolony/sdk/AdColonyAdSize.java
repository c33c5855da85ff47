// Stand-in for the AdColony SDK, an ad service not rebuilt here: only the members this project uses.
package com.adcolony.sdk;

public class AdColonyAdSize {
    public static final AdColonyAdSize BANNER = new AdColonyAdSize(320, 50);

    final int height;

    /**
     * Width is dropped; the SDK keeps it.
     */
    public AdColonyAdSize(int width, int height) {
        this.height = height;
    }
}
