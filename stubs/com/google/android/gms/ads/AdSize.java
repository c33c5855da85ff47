// Stand-in for Google Mobile Ads, an ad service not rebuilt here: only the members this project uses.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int height;

    public AdSize(int width, int height) {
        // The width is dropped here, while Google Mobile Ads keeps it for getWidth.
        this.height = height;
    }
}
