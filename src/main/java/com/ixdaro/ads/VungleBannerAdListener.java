/*
 * Completes a Vungle banner load for VungleProvider. On success it fetches the banner for the
 * placement, at the size the request used, and records whether one came back. On error it clears
 * the loaded flag. Both paths end the loading state.
 */
package com.ixdaro.ads;

import android.util.Log;
import android.view.View;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle banner load events. The size is the one the request used, so the banner view matches it.
 */
class VungleBannerAdListener implements LoadAdCallback {
    final VungleProvider owner;
    final AdConfig.AdSize size;

    VungleBannerAdListener(VungleProvider provider, AdConfig.AdSize size) {
        owner = provider;
        this.size = size;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - BannerAd] onAdLoad");
        // bannerLoaded follows the fetched banner, so a null result counts as not loaded even
        // though onAdLoad fired.
        owner.banner = Banners.getBanner(placementId, size, null);
        owner.bannerLoaded = (owner.banner != null);
        owner.bannerLoading = false;
        // Auto-show only when a show was requested while loading.
        if (owner.bannerLoaded && owner.bannerShowing && owner.bannerLayout.getVisibility() != View.VISIBLE)
            owner.showBanner(owner.bannerCallback);
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - BannerAd] onError : " + exception.getLocalizedMessage());
        owner.bannerLoaded = false;
        owner.bannerLoading = false;
    }
}
