/*
 * Receives AdMob banner load and click events for one AdmobProvider and updates its bannerLoaded
 * and bannerLoading flags. When a show was asked for, a finished load reports onShown to
 * bannerCallback. If the banner view has no parent yet, it also calls showBanner to attach it.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.json.JSONObject;

class AdmobBannerListener extends AdListener {
    final AdmobProvider owner;

    AdmobBannerListener(AdmobProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdLoaded() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - BannerAd] onAdLoaded");
        owner.bannerLoaded = true;
        owner.bannerLoading = false;
        if (owner.bannerShowing) {
            if (owner.bannerCallback != null) {
                owner.bannerCallback.onShown(new JSONObject());
            }
        }
        if (owner.bannerShowing) {
            // A null parent means the view is not yet in any layout, so showBanner is only called
            // for a banner that is not attached.
            if (owner.banner.getParent() == null)
                owner.showBanner(owner.bannerCallback);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (owner.debug)
            Log.i("AdManager", "[Admob - BannerAd] onAdFailedToLoad :" + adError.getMessage());
        // A failed load only clears the flags; nothing here starts a new request.
        owner.bannerLoaded = false;
        owner.bannerLoading = false;
    }

    @Override
    public void onAdOpened() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - BannerAd] onAdOpened");
        // When the ad opens its overlay, the caller receives it as onClicked.
        if (owner.bannerCallback != null)
            owner.bannerCallback.onClicked(new JSONObject());
    }

    @Override
    public void onAdClosed() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - BannerAd] onAdClosed");

    }
}
