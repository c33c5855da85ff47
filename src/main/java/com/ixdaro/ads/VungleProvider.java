/*
 * Adapts the Vungle SDK to AdNetworkAdapter for banner, interstitial, rewarded and native ads.
 * Loading the class creates one instance and registers it with AdManager, and initSdk starts
 * Vungle.init with a VungleInitListener tied to this provider. Each load method checks the shared
 * flags and the placement id, sets its loading flag and hands the request to a listener.
 * Interstitial and rewarded shows ask Vungle.canPlayAd for the placement rather than holding an ad
 * object, while banner and native shows use the banner and nativeAd fields and attach views to the
 * screen themselves.
 */
package com.ixdaro.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.VungleNativeAd;
import com.ixdaro.ViewUtils;

import org.json.JSONObject;

public class VungleProvider extends AdNetworkAdapter {
    private static final String SDK_NAME = "Vungle";


    /**
     * banner and nativeAd are the loaded ad objects; bannerLayout is a wrapper that this class
     * creates once, and nativeContainer is the caller's layout saved by showNative for hideNative.
     */
    VungleBanner banner;
    VungleNativeAd nativeAd;
    FrameLayout bannerLayout;
    ViewGroup nativeContainer;

    static {
        // The static initializer registers the provider, so AdManager holds it only after
        // something has loaded this class.
        AdManager.getInstance().addProvider(new VungleProvider());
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
        if (config.appId == null || config.appId.isEmpty()) {
            return;
        }

        // initialized is not set in this method; until it turns true every load method returns at
        // its first check.
        Vungle.init(config.appId, activity.getApplicationContext(), new VungleInitListener(this));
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
        // The wrapper is created once and starts hidden; each banner that loads is placed inside
        // it when showBanner runs.
        if (bannerLayout == null) {
            bannerLayout = new FrameLayout(activity);
            bannerLayout.setVisibility(View.GONE);
        }
        bannerLoaded = false;
        bannerLoading = true;
        AdConfig.AdSize bannerSize = AdConfig.AdSize.BANNER;
        // The same size object goes both to the SDK and to the listener that receives the loaded
        // banner.
        Banners.loadBanner(
                config.bannerId,
                bannerSize,
                new VungleBannerAdListener(this, bannerSize));
    }

    @Override
    public void loadInterAds() {
        if (!initialized || interLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadInterAds");
        if (config.interId == null || config.interId.isEmpty()) {
            return;
        }

        // No ad object is kept for interstitials: showInter asks the SDK by placement id whether
        // one can play.
        interReady = false;
        interLoading = true;
        Vungle.loadAd(config.interId, new VungleInterLoadListener(this));
    }

    @Override
    public void loadNativeAds() {
        if (!initialized || nativeLoading)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadNativeAds");
        if (config.nativeId == null || config.nativeId.isEmpty())
            return;
        // Unlike the other load methods, this one does not check destroyed.
        nativeReady = false;
        nativeLoading = true;
        Vungle.loadAd(config.nativeId, new VungleNativeLoadListener(this));
    }

    @Override
    public void loadRewardAds() {
        if (!initialized || rewardLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadRewardAds");
        if (config.rewardId == null || config.rewardId.isEmpty())
            return;
        rewardReady = false;
        rewardLoading = true;
        Vungle.loadAd(config.rewardId, new VungleVideoLoadListener(this));

    }

    @Override
    public void showVideo(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showVideo");
        rewardCallback = callback;
        // Readiness is asked of the SDK for the reward placement, not taken from rewardReady; if
        // nothing can play, only a load is started and the callback waits for a later play.
        if (Vungle.canPlayAd(config.rewardId)) {
            Vungle.playAd(config.rewardId, new AdConfig(), new VungleVideoPlayListener(this));
        }
        else {
            loadRewardAds();
        }
    }

    @Override
    public boolean isVideoReady() {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] isVideoReady:" + rewardReady);
        // A readiness check starts a load when the video is neither ready nor loading; the result
        // shows the state before that load ends.
        if (!rewardReady && !rewardLoading)
            loadRewardAds();
        return rewardReady;
    }

    @Override
    public void showBanner(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showBanner");
        bannerShowing = true;
        bannerCallback = callback;
        if (bannerLayout != null && banner != null) {
            // Detach first: addContentView and addView throw if a view still has a parent from an
            // earlier show.
            ViewUtils.removeFromParent(bannerLayout);
            ViewUtils.removeFromParent(banner);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(bannerLayout, lp);
            FrameLayout.LayoutParams wrapLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerLayout.addView(banner, wrapLp);
            // The banner is rendered only after it is inside the wrapper and the wrapper is on
            // screen.
            banner.renderAd();
            bannerLayout.setVisibility(View.VISIBLE);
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
        // Only a visible wrapper is torn down; its child is removed and the banner destroyed, so
        // each showBanner after this needs a new banner from loadBannerAds.
        if (bannerLayout != null && bannerLayout.getVisibility() == View.VISIBLE) {
            bannerLayout.removeAllViews();
            ViewUtils.removeFromParent(bannerLayout);
            bannerLayout.setVisibility(View.GONE);
            banner.destroyAd();
            banner = null;
            if (null != bannerCallback) {
                bannerCallback.onClosed(new JSONObject());
                bannerCallback = null;
            }

            loadBannerAds();
        }
    }

    @Override
    public void onDestroy() {
        if (banner != null)
            banner.destroyAd();
    }

    @Override
    public void showNative(ViewGroup layout, AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showNative");
        nativeContainer = layout;
        nativeCallback = callback;
        // The container and callback are kept even when no ad is loaded, so hideNative can still
        // clear them.
        if (nativeAd == null) {
            loadNativeAds();
            return;
        }

        // The rendered native view goes in a new RelativeLayout, which is added to the caller's
        // container, and the container is then made visible.
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.addView(nativeAd.renderNativeView());
        nativeContainer.addView(relativeLayout);
        nativeContainer.setVisibility(View.VISIBLE);
        if (nativeCallback != null) {
            nativeCallback.onShown(new JSONObject());
        }
    }

    @Override
    public void hideNative() {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] hideNative");
        if (nativeContainer != null) {
            nativeContainer.setVisibility(View.GONE);
            nativeContainer.removeAllViews();
            nativeContainer = null;
            // the container is also kept when showNative ran before an ad was loaded
            if (nativeAd != null) {
                nativeAd.finishDisplayingAd();
            }
            nativeAd = null;
            if (nativeCallback != null) {
                nativeCallback.onClosed(new JSONObject());
                nativeCallback = null;
            }
            loadNativeAds();
        }
    }

    @Override
    public void showInter(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showInter");
        interCallback = callback;
        // The interstitial is played only if the SDK reports one ready for the placement;
        // otherwise a load starts and interCallback stays set for a later play.
        if (Vungle.canPlayAd(config.interId)) {
            Vungle.playAd(config.interId, new AdConfig(), new VungleInterPlayListener(this));
        }
        else {
            loadInterAds();
        }
    }
}
