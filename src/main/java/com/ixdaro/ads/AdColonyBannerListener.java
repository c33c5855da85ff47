/*
 * Receives AdColony banner-view events for one AdColonyProvider and writes the results into that
 * provider's bannerLoading, bannerLoaded and banner fields. A filled request can lead to
 * showBanner when a show was asked for earlier. Clicks go on to the provider's bannerCallback as
 * an empty JSON object.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

class AdColonyBannerListener extends AdColonyAdViewListener {
    /**
     * The provider whose fields every callback reads and writes; loadBannerAds creates a new
     * listener for each request.
     */
    final AdColonyProvider owner;

    AdColonyBannerListener(AdColonyProvider provider) {
        owner = provider;
    }

    @Override
    public void onClicked(AdColonyAdView ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - BannerAd] onClicked");
        if (null != owner.bannerCallback)
            owner.bannerCallback.onClicked(new JSONObject());
    }

    @Override
    public void onClosed(AdColonyAdView ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - BannerAd] onClosed");
    }

    @Override
    public void onLeftApplication(AdColonyAdView ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - BannerAd] onLeftApplication");
    }

    @Override
    public void onOpened(AdColonyAdView ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - BannerAd] onOpened");
    }

    @Override
    public void onRequestFilled(AdColonyAdView ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - BannerAd] onRequestFilled");
        // Clearing bannerLoading lets a later loadBannerAds pass its guard; bannerLoaded turns
        // false if the SDK hands back a null view, and then the auto-show below is skipped.
        owner.bannerLoading = false;
        owner.bannerLoaded = (ad != null);
        owner.banner = ad;
        // Auto-show only if a show was requested while loading and the view is not already
        // on screen. Otherwise the banner waits for the next showBanner.
        if (owner.bannerLoaded && owner.bannerShowing) {
            if (owner.banner.getParent() == null)
                owner.showBanner(owner.bannerCallback);
        }
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - BannerAd] onRequestNotFilled");
        // Only the flags change here; the banner field stays null because loadBannerAds destroys
        // and clears the old view before it sends each request.
        owner.bannerLoaded = false;
        owner.bannerLoading = false;
    }
}
