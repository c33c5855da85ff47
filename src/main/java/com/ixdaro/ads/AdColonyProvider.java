/*
 * Adapts the AdColony SDK to AdNetworkAdapter. Loading the class creates one instance and
 * registers it with AdManager, and initSdk then configures the SDK with the app and zone ids from
 * config. Each load method checks the initialized, loading and destroyed flags, destroys the
 * previous ad of its kind and sends a request. That request's listener later fills banner,
 * interstitial or rewardVideo and clears the loading flag. The show methods use a stored ad when
 * one exists and otherwise only start a load; of the three, only the banner listener shows its ad
 * by itself once it arrives.
 */
package com.ixdaro.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.ixdaro.ViewUtils;

import org.json.JSONObject;

public class AdColonyProvider extends AdNetworkAdapter {
    private static final String SDK_NAME = "AdColony";

    /**
     * The listeners set these fields when a request is filled; this class destroys them before
     * each new request of the same kind and in onDestroy.
     */
    AdColonyAdView banner;
    AdColonyInterstitial interstitial;
    AdColonyInterstitial rewardVideo;

    static {
        // Registration runs in the static initializer, so AdManager holds this provider only after
        // something has loaded the class.
        AdManager.getInstance().addProvider(new AdColonyProvider());
    }

    @Override
    public String providerName() {
        return SDK_NAME;
    }

    @Override
    public boolean isRewardSupported() {
        return true;
    }

    @Override
    public void initSdk(Activity activity) {
        super.initSdk(activity);
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] Init Ad - " + config.toString());
        // Without an app id the method returns before configure and leaves initialized false, so
        // every load method returns at its first check.
        if (config.appId == null || config.appId.isEmpty()) {
            return;
        }
        AdColonyAppOptions appOptions = new AdColonyAppOptions().setKeepScreenOn(true);
        // All four zone ids are passed, even null or empty ones; each load method skips a kind
        // whose id is null or empty.
        AdColony.configure(this.activity, appOptions, config.appId, config.bannerId, config.interId, config.rewardId);
        initialized = true;
    }

    @Override
    public void loadInterAds() {
        // The loading flag blocks overlapping requests: a call made while one is pending does
        // nothing until a listener clears the flag.
        if (!initialized || interLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadInterAds");
        if (config.interId == null || config.interId.isEmpty()) {
            return;
        }
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        interLoading = true;
        interReady = false;
        AdColony.requestInterstitial(config.interId, new AdColonyInterListener(this));
    }

    @Override
    public void loadRewardAds() {
        if (!initialized || rewardLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadRewardAds");
        if (config.rewardId == null || config.rewardId.isEmpty()) {
            return;
        }
        // The previous video is destroyed before a new request, as loadInterAds does.
        if (rewardVideo != null) {
            rewardVideo.destroy();
            rewardVideo = null;
        }
        // A new reward listener tied to this provider is set on the SDK as a whole before each
        // rewarded request.
        AdColony.setRewardListener(new AdColonyRewardListener(this));
        rewardLoading = true;
        rewardReady = false;
        // Rewarded videos use the interstitial request API with the reward zone id;
        // AdColonyVideoListener handles their events, so the reward fields are updated and the
        // interstitial ones are not.
        AdColony.requestInterstitial(config.rewardId, new AdColonyVideoListener(this));
    }

    @Override
    public void loadBannerAds() {
        if (!initialized || bannerLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadBannerAds");
        if (config.bannerId == null || config.bannerId.isEmpty()) {
            return;
        }
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        bannerLoading = true;
        bannerLoaded = false;
        AdColony.requestAdView(config.bannerId, new AdColonyBannerListener(this), AdColonyAdSize.BANNER);
    }

    @Override
    public void showVideo(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showVideo");
        rewardCallback = callback;
        // rewarded is cleared before showing, so the close Status reflects only this play. A video
        // that expired or was played is no longer ready, and a new one is requested instead.
        if (rewardVideo != null && rewardReady) {
            rewarded = false;
            rewardVideo.show();
        }
        else {
            loadRewardAds();
        }
    }

    @Override
    public boolean isVideoReady() {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] isVideoReady:" + rewardReady);
        if (!initialized)
            return false;
        // A readiness check also starts a load when nothing is stored, or when the last request
        // ended without a fill and none is pending. The result shows the state before that load
        // ends, so the first call after a miss returns false.
        if (rewardVideo == null || (!rewardReady && !rewardLoading))
            loadRewardAds();
        return rewardReady;
    }

    @Override
    public void showBanner(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showBanner");
        // bannerShowing records the wish to show even when no banner exists yet;
        // AdColonyBannerListener.onRequestFilled reads it to show the banner once it arrives.
        bannerShowing = true;
        bannerCallback = callback;
        if (banner != null) {
            ViewUtils.removeFromParent(banner);
            // The view spans the full width, takes the height of its content and sits at the
            // bottom centre of the activity's content area.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(banner, lp);
            banner.setVisibility(View.VISIBLE);
            if (null != bannerCallback)
                bannerCallback.onShown(new JSONObject());
        }
        else {
            loadBannerAds();
        }
    }

    @Override
    public void hideBanner() {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] hideBanner");
        bannerShowing = false;
        // Only a visible banner is hidden; a call with nothing on screen just clears
        // bannerShowing, so onClosed is not reported twice.
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            ViewUtils.removeFromParent(banner);
            banner.setVisibility(View.GONE);
            if (null != bannerCallback) {
                bannerCallback.onClosed(new JSONObject());
                bannerCallback = null;
            }

            // The hidden view stays until loadBannerAds destroys it and requests a new one, which
            // stays off screen until the next showBanner because bannerShowing is now false.
            loadBannerAds();
        }
    }

    @Override
    public void showInter(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showInter");
        interCallback = callback;
        // Before the first fill interstitial is null, so the call only starts a request;
        // interCallback stays set for the events of the ad shown later.
        if (interstitial != null) {
            interstitial.show();
        }
        else {
            loadInterAds();
        }
    }

    @Override
    public void onDestroy() {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] onDestroy");
        // Each kind of ad that is held is released through its own destroy call.
        if (banner != null) {
            banner.destroy();
        }

        if (interstitial != null) {
            interstitial.destroy();
        }

        if (rewardVideo != null) {
            rewardVideo.destroy();
        }
    }
}
