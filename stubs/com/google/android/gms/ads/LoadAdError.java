// Stand-in for Google Mobile Ads, an ad service not rebuilt here: only the members this project uses.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
