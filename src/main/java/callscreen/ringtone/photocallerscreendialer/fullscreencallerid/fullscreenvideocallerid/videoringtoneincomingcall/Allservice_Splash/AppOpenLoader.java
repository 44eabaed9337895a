/*
 * Loads a single Google app-open ad and shows it on request, then loads the next one after it
 * closes. loadAd and showAdIfAvailable share the instance fields appOpenAd, isLoadingAd and
 * loadTime, plus the static isShowingAd, which other classes can see. A show request that finds no
 * fresh ad starts a load and returns, so the ad can appear only on a later request.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenLoader {
    private static final String LOG_TAG = "AppOpenAdManager";
    private AppOpenAd appOpenAd = null;
    /**
     * True while a load request is in flight, so overlapping loadAd calls do not start a second
     * request. Either load callback clears it.
     */
    private boolean isLoadingAd = false;
    public static boolean isShowingAd = false;

    /**
     * Wall-clock milliseconds of the last successful load; 0 until then.
     */
    private long loadTime = 0;


    public void loadAd(Activity activity) {
        // Returns early when a request is running or a fresh ad is already held.
        if (isLoadingAd || isAdAvailable()) {
            Log.e(LOG_TAG, "already available.");
            return;

        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                activity, AdsUtils.admob_appopen, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.e(LOG_TAG, "onAdLoaded.");
                        isLoadingAd = false;
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        isLoadingAd = false;
                        appOpenAd = null;
                    }
                });
    }


    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Compares elapsed milliseconds with numHours × 3,600,000. For 4 hours the limit is
        // 14,400,000 ms, so an ad loaded 3 h 59 min ago passes and one loaded exactly 4 h ago does
        // not.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    // A loaded ad is treated as expired after 4 hours
    private boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    public void showAdIfAvailable(Activity activity, Class<?> excludedClass) {

        // Exact class match, so subclasses of excludedClass are not excluded.
        if (activity.getClass().equals(excludedClass)) {
            Log.e(LOG_TAG, "Spllash activity running");
            return;
        }

        if (isShowingAd) {
            Log.e(LOG_TAG, "The app open ad is already showing.");
            return;
        }

        // A missing or stale ad triggers a load, but this call shows nothing.
        if (!isAdAvailable()) {
            Log.e(LOG_TAG, "The app open ad is not ready yet.");
            loadAd(activity);
            return;
        }

        Log.e(LOG_TAG, "Will show ad.");

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e(LOG_TAG, "onAdDismissedFullScreenContent.");
                        // Dismissal and show failure both clear isShowingAd and the ad, then load
                        // a replacement with the same activity.
                        isShowingAd = false;
                        appOpenAd = null;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        isShowingAd = false;
                        appOpenAd = null;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e(LOG_TAG, "onAdShowedFullScreenContent.");
                    }
                });
        // The flag is set before show() so a request arriving while the ad is being presented
        // returns early.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
