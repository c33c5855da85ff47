/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not rebuilt
 * here: only the members this project calls or overrides.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
