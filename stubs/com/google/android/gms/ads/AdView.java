// Stand-in for Google Mobile Ads, an ad service not rebuilt here: only the members this project uses.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner: a solid green placeholder, visible as a new view is, shown once the app adds it.
 * loadAd fills for a non-empty ad unit id after init, posted to the main looper.
 */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF2E7D32);
    }

    public void setAdSize(AdSize size) {
        // The height is taken as pixels here, while Google Mobile Ads sizes a banner in
        // density-independent pixels, so 50 is shorter on dense screens.
        setMinimumHeight(size.height);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.main.post(() -> {
            if (listener == null)
                return;
            if (MobileAds.initialized && adUnitId != null && !adUnitId.isEmpty())
                listener.onAdLoaded();
            else
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill for ad unit " + adUnitId));
        });
    }

    public void destroy() {
        listener = null;
    }
}
