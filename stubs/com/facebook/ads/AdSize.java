// Stand-in for the Audience Network SDK, an ad service not rebuilt here: only the members this project uses.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    final int height;

    /**
     * The width is dropped here, while Audience Network keeps it alongside the height.
     */
    AdSize(int width, int height) {
        this.height = height;
    }
}
