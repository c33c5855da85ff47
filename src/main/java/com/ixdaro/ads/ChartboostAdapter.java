/*
 * Connects the Chartboost SDK to AdManager. Loading the class registers an instance, initialize
 * installs a delegate and starts the SDK, and that delegate drives all state afterwards. Ads are
 * cached and shown by location strings from config. The delegate's cache, display, click,
 * completion, dismiss and failure events update the inherited ready and loading flags and
 * rewardGranted, and forward events to the callbacks that the show methods stored. Load methods do
 * nothing until didInitialize sets initialized, and each dismiss caches the next ad of that type.
 */
package com.ixdaro.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.json.JSONObject;

public class ChartboostAdapter extends AdNetworkAdapter {

    private static final String NETWORK_NAME = "Chartboost";

    @Override
    public boolean isRewardedSupported() {
        return  true;
    }

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public void initialize(Activity activity) {
        super.initialize(activity);

        if(debugEnabled){
            Log.i("AdManager", "[Chartboost] Init Ad - " + config.toString());
        }

        // Both appId and appSignature must be non-empty. Otherwise no delegate is set and the SDK
        // is not started, so didInitialize, the only place this class sets initialized, has
        // nothing to run on.
        if(config.appId != null && !config.appId.isEmpty() && config.appSignature != null && !config.appSignature.isEmpty()) {
            // The delegate is set before starting so didInitialize and the first cache events
            // reach it.
            Chartboost.setDelegate(new ChartboostListener());
            Chartboost.startWithAppId(hostActivity.getApplicationContext(), config.appId, config.appSignature);
        }
    }

    @Override
    public void showInterstitial(AdManager.AdCallback callback)
    {
        if(debugEnabled){
            Log.i("AdManager", "[Chartboost] showInter");
        }
        // Stored before the show so display, click and dismiss events for this interstitial reach
        // this caller. The show goes to the configured location without checking
        // interstitialReady.
        interstitialCallback = callback;

        Chartboost.showInterstitial(config.interstitialLocation);
    }

    @Override
    public void showRewardedVideo(AdManager.AdCallback callback)
    {
        if(debugEnabled){
            Log.i("AdManager", "[Chartboost] showVideo");
        }
        // Stored for the rewarded display, click, dismiss and load-failure events. A load failure
        // also ends this call, with Status false.
        rewardedCallback = callback;

        Chartboost.showRewardedVideo(config.rewardedLocation);
    }


    @Override
    public boolean isVideoReady() {

        if(debugEnabled){
            Log.i("AdManager", "[Chartboost] isVideoReady:" + videoReady);
        }

        // Before initialization the answer is false and no load is attempted.
        if(!initialized){
            return false;
        }

        // A load starts only when nothing is ready or pending. A call that starts one returns
        // false, because loadRewardedAd clears videoReady before caching.
        if(!videoReady && !videoLoading){
           loadRewardedAd();
        }
        return videoReady;
    }

    @Override
    public void loadInterstitialAd() {
        if(initialized && !interstitialLoading && !disabled) {

            if(debugEnabled){
                Log.i("AdManager", "[Chartboost] loadInterAds");
            }

            // A null or empty location leaves both flags untouched, so nothing is recorded as
            // pending and a later call tries again.
            if(config.interstitialLocation != null && !config.interstitialLocation.isEmpty()){
                // Loading is set before caching so a second call while the cache is pending stops
                // at the guard above.
                interstitialLoading = true;
                interstitialReady = false;
                Chartboost.cacheInterstitial(config.interstitialLocation);
            }
        }
    }

    @Override
    public void loadRewardedAd() {
        if(initialized && !videoLoading && !disabled) {

            if(debugEnabled){
                Log.i("AdManager", "[Chartboost] loadRewardAds");
            }
            // The same rule applies to rewarded video: without a location nothing is requested and
            // videoLoading stays false.
            if(config.rewardedLocation != null && !config.rewardedLocation.isEmpty()) {
                videoLoading = true;
                videoReady = false;
                Chartboost.cacheRewardedVideo(config.rewardedLocation);
            }
        }
    }

    /**
     * Inner class, so it reads and writes the adapter's inherited flags and callbacks directly.
     * In-play and more-apps events are only logged.
     */
    private class ChartboostListener extends ChartboostDelegate
    {
        @Override
        public void didCacheInPlay(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost] didCacheInPlay : " + location );
            }
        }

        @Override
        public void didCacheInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] didCacheInterstitial : " + location );
            }
            // Flags change before notifying, so anything reacting to notifyInterstitialReady
            // already sees interstitialReady true and no pending load.
            interstitialReady = true;
            interstitialLoading = false;
            notifyInterstitialReady();
        }

        @Override
        public void didCacheMoreApps(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - MoreAd] didCacheMoreApps : " + location );
            }
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] didCacheRewardedVideo : " + location );
            }
            // Only the flags change here, with no notification, so rewarded readiness is seen by
            // polling isVideoReady.
            videoReady = true;
            videoLoading = false;
        }

        @Override
        public void didClickInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] didClickInterstitial : " + location );
            }
            // Clicks reach a caller only while a show is in progress, since the dismiss handler
            // clears the callback.
            if(interstitialCallback != null){
                interstitialCallback.onAdClicked(new JSONObject());
            }
        }

        @Override
        public void didClickMoreApps(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - MoreAd] didClickMoreApps : " + location );
            }
        }

        @Override
        public void didClickRewardedVideo(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] didClickRewardedVideo : " + location );
            }
            if(rewardedCallback != null){
                rewardedCallback.onAdClicked(new JSONObject());
            }
        }

        /**
         * Close is only logged; callback cleanup and the next cache request happen in
         * didDismissInterstitial.
         */
        @Override
        public void didCloseInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] didCloseInterstitial : " + location );
            }
        }

        @Override
        public void didCloseMoreApps(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - MoreAd] didCloseMoreApps : " + location );
            }
        }

        /**
         * Only logged; the reward result is sent from didDismissRewardedVideo.
         */
        @Override
        public void didCloseRewardedVideo(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] didCloseRewardedVideo : " + location );
            }
        }

        /**
         * Completion of an interstitial changes no state.
         */
        @Override
        public void didCompleteInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] didCompleteInterstitial : " + location );
            }
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] didCompleteRewardedVideo : " + location + " Reward : " + reward );
            }
            // The reward amount is only logged. This flag, reset in didDisplayRewardedVideo,
            // becomes the Status value at dismissal. For example, display then complete then
            // dismiss sends Status true, while display then dismiss without completion sends
            // Status false.
            rewardGranted = true;
        }

        @Override
        public void didDismissInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] didDismissInterstitial : " + location );
            }
            // The callback is cleared after reporting so late events from this show reach no one.
            // The next interstitial is cached even when no caller was waiting.
            if(interstitialCallback != null) {
                interstitialCallback.onAdDismissed(new JSONObject());
                interstitialCallback = null;
            }

            loadInterstitialAd();
        }

        @Override
        public void didDismissMoreApps(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - MoreAd] didDismissMoreApps : " + location );
            }
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] didDismissRewardedVideo : " + location );
            }
            // Status tells the caller whether didCompleteRewardedVideo ran since the last display.
            if(rewardedCallback != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("Status", rewardGranted);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                rewardedCallback.onAdDismissed(data);
                rewardedCallback = null;
            }

            // A new rewarded video is cached after every dismissal, with or without a caller.
            loadRewardedAd();
        }

        @Override
        public void didDisplayInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] didDisplayInterstitial : " + location );
            }
            if(interstitialCallback != null) {
                interstitialCallback.onAdShown(new JSONObject());
            }
        }

        @Override
        public void didDisplayMoreApps(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - MoreAd] didDisplayMoreApps : " + location );
            }
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] didDisplayRewardedVideo : " + location );
            }
            // Reset on each display so only a completion during this showing can set Status true.
            rewardGranted = false;
            if(rewardedCallback != null) {
                rewardedCallback.onAdShown(new JSONObject());
            }
        }

        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost] didFailToLoadInPlay : " + location + " Error : " + error.toString() );
            }
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] didFailToLoadInterstitial : " + location + " Error : " + error.toString()  );
            }
            // Clearing loading lets the next loadInterstitialAd pass its guard. No cache retry is
            // started here; the failure is only reported through notifyInterstitialFailed.
            interstitialReady = false;
            interstitialLoading = false;
            notifyInterstitialFailed();

        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - MoreAd] didFailToLoadMoreApps : " + location + " Error : " + error.toString()  );
            }
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] didFailToLoadRewardedVideo : " + location + " Error : " + error.toString()  );
            }

            // A failed load also clears any pending grant, and clearing loading allows
            // isVideoReady to start a new request. A show waiting on it ends unrewarded.
            videoReady = false;
            rewardGranted = false;
            videoLoading = false;
            if(rewardedCallback != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("Status", false);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                rewardedCallback.onAdDismissed(data);
                rewardedCallback = null;
            }
        }

        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError error) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost] didFailToRecordClick : " + location + " Error : " + error.toString()  );
            }
        }

        @Override
        public void didInitialize() {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost] didInitialize");
            }

            // Set before the loads below, since each load method returns early while initialized
            // is false.
            initialized = true;

            // Every ad type is requested once the SDK is ready. Interstitial and rewarded requests
            // still need their configured locations.
            loadBannerAd();
            loadInterstitialAd();
            loadRewardedAd();
            loadMoreAppsAd();
            loadNativeAd();
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] shouldDisplayInterstitial : " + location );
            }
            // All should-display and should-request hooks return true, so this adapter never
            // vetoes a Chartboost request or display.
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - MoreAd] shouldDisplayMoreApps : " + location );
            }
            return true;
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] shouldDisplayRewardedVideo : " + location );
            }
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] shouldRequestInterstitial : " + location );
            }
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - MoreAd] shouldRequestMoreApps : " + location );
            }
            return true;
        }

        /**
         * Pre-display notices are only logged; shown events are sent from the did-display
         * callbacks.
         */
        @Override
        public void willDisplayInterstitial(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - InterAd] willDisplayInterstitial : " + location );
            }
        }

        @Override
        public void willDisplayVideo(String location) {
            if(debugEnabled){
                Log.i("AdManager", "[Chartboost - VideoAd] willDisplayVideo : " + location );
            }
        }
    }

    // Registers this adapter with the AdManager when the class is loaded
    static {
        // Runs when the class is initialized, so loading ChartboostAdapter is enough to register
        // an instance with AdManager.
        AdManager.getInstance().registerAdapter(new ChartboostAdapter());
    }

}
