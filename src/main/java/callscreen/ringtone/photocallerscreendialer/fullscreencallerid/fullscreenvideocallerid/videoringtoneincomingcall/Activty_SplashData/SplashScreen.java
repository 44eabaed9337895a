/*
 * Splash screen that reads ad settings and ad unit ids once from the Firebase Realtime Database
 * root, caches them in shared preferences and static AdsUtils fields, then preloads interstitials
 * and shows an app-open ad before opening FirstActivity. Online, onCreate calls firebaseAd, whose
 * read ends in checkAds, which loads the app-open ad. That ad's dismiss or failure callbacks, like
 * the offline path, go to finishSplashActivity, which after a delay starts FirstActivity and
 * finishes the activity it was given. Loaded ads are kept in public static fields that outlive
 * this activity, and most methods are static and take the activity to act on.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AdsUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

import com.facebook.ads.Ad;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.EnumSet;

public class SplashScreen extends AppCompatActivity {

    private static SplashScreen singleton;
    /**
     * Set only when the database read returned data. It stays false offline, on a cancelled read
     * and on an empty root.
     */
    public static boolean firebase_data_loaded;
    static final long COUNTER_TIME = 5;
    long secondsRemaining;
    /**
     * Both interstitials are null until their load succeeds and are reset to null when a load
     * fails. This one comes from AdsUtils.admob_intr, and the next one from AdsUtils.adxx_intr.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAdxx;
    /**
     * Recreated on each Fb_ads_load call, which destroys the previous instance first.
     */
    public static InterstitialAd fb_interstitialAd;
    /**
     * Replaced on every initAppOpenAds or Fb_ads_load call, so only the latest callback and config
     * are kept.
     */
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public static InterstitialAd.InterstitialLoadAdConfig loadAdConfig;
    /** The listener of the screen showing fb_interstitialAd, which the load listener calls on. */
    public static InterstitialAdListener fb_showListener;
    public static String TAG = "Splashdata";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // come before setContentView. Together with the fullscreen flag, it hides the title and
        // status bars.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_activity_splashscreen);
        // Initialised before firebaseAd runs so that FirebaseDatabase.getInstance has a default
        // app to use.
        FirebaseApp.initializeApp(SplashScreen.this);



        //----------------firebase service start --------------------//


        if (AdsUtils.isOnline(this)) {
            // Online, the database read decides the rest of the flow and when the screen leaves.
            firebaseAd(SplashScreen.this);

        } else {
            // Offline, no settings or ads are fetched, and FirstActivity opens after 2.5 seconds.
            finishSplashActivity(2500, this);
        }

    }

    /**
     * Loads a portrait app-open ad with the id held in AdsUtils.admob_appopen at call time. When
     * the database had data, firebaseAd refreshes that id before this runs. Every outcome ends in
     * finishSplashActivity: 100 ms after dismissal, and 2500 ms after a failure to show or to
     * load.
     */
    public static void initAppOpenAds(Activity activity) {
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            /** Called when fullscreen content is dismissed. */
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e("admob AppOpenAd", "hikss onAdDismissedFullScreenContent  " + "AD Dismissed");
                                // The user has already sat through the ad, so only a 100 ms pause
                                // remains before leaving.
                                finishSplashActivity(100, activity);
                            }

                            /** Called when fullscreen content failed to show. */
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("admob AppOpenAd", "hikss onAdFailedToShowFullScreenContent  " + adError);
                                // A failure to show still leaves the screen, after the same 2.5
                                // second pause as the offline path.
                                finishSplashActivity(2500, activity);
                            }

                            /** Called when fullscreen content is shown. */
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e("admob AppOpenAd", "hikss onAdShowedFullScreenContent  " + "AD Showed");
                            }
                        });
                        // The loaded ad is shown 2.5 seconds later, so the splash stays on screen
                        // for the load time plus that pause before the ad covers it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ad.show(activity);
                            }
                        }, 2500);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.e("admob AppOpenAd", "hikss onAdFailedToLoad  " + loadAdError);
                        finishSplashActivity(2500, activity);
                    }
                };
        // The callback is passed here and also kept in the static loadCallback, which the next
        // call overwrites.
        AppOpenAd.load(activity, AdsUtils.admob_appopen, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Posts a delayed task on a Handler for the calling thread. After time milliseconds, the task
     * calls HomeScreen, which starts FirstActivity and finishes the given activity. For example,
     * 2500 gives a 2.5 second pause.
     */
    public static void finishSplashActivity(long time, Activity activity) {
        new Handler().postDelayed(() -> {
            if (isOnline(activity)) {
                HomeScreen(activity);

            } else {
                HomeScreen(activity);
            }
        }, time);
    }


    /**
     * Returns true when an active network is connected or connecting. With no active network,
     * getActiveNetworkInfo returns null. The exception from calling a method on that null is
     * caught, like any other, and the method returns false.
     */
    public static boolean isOnline(Activity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    activity.
                            getSystemService(
                                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows an alert about the missing connection. Its OK button finishes the activity passed in.
     */
    public static void ErrorDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection!!")
                .setMessage("you can`t use this app without internet \nplease turn On Mobile Data or Wifi.")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                activity.finish();

                            }
                        }).setIcon(
                android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Finishing the caller after starting FirstActivity removes it from the back stack, so the
     * splash cannot be returned to.
     */
    public static void HomeScreen(Activity activity) {
        activity.startActivity(new Intent(activity, FirstActivity.class));
        activity.finish();
    }

    /**
     * Loads an interstitial for AdsUtils.admob_intr into mInterstitialAd. A failure logs the
     * message and clears the field, so a caller must check for null before showing it.
     */
    public static void Admob_loader(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, AdsUtils.admob_intr, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Works like Admob_loader but uses AdsUtils.adxx_intr and stores the result in
     * mInterstitialAdxx.
     */
    public static void Adxx_loader(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, AdsUtils.adxx_intr, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The mInterstitialAdxx reference will be null until
                        // an ad is loaded
                        mInterstitialAdxx = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAdxx = null;
                    }
                });
    }

    /**
     * Starts a fresh Facebook interstitial load. The old instance is destroyed and fb_showListener
     * is cleared, so no earlier screen gets callbacks from the new ad. The listener built here
     * hands dismissals to fb_showListener, and errors as well while that listener is set.
     */
    public static void Fb_ads_load(Activity activity) {
        if (fb_interstitialAd != null) {
            fb_interstitialAd.destroy();
            fb_interstitialAd = null;
        }
        fb_showListener = null;

        Log.e(TAG, "Fb_ads_load: Loading interstitial ad...");

        // Create the interstitial unit with a placement ID.
        fb_interstitialAd = new InterstitialAd(activity, AdsUtils.fb_inter);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback: the screen that showed it goes on.
                fb_showListener.onInterstitialDismissed(ad);
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // An ad that fails to show goes on to the screen that showed it, which reloads.
                if (fb_showListener != null) {
                    fb_showListener.onError(ad, adError);
                    return;
                }
                /* Ad error callback: log and retry loading */
                if (ad == fb_interstitialAd)
                    Log.e(TAG, "onError: Interstitial ad failed to load: " + adError.getErrorMessage());
                // Each error that arrives while no screen is showing the ad starts another
                // Fb_ads_load, which again destroys and recreates the ad.
                Fb_ads_load(activity);

            }

            @Override
            public void onAdLoaded(Ad ad) {

                /* Ad loaded callback  */

            }

            @Override
            public void onAdClicked(Ad ad) {
                /* Ad clicked callback  */

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                /* Ad impression logged callback  */

            }
        };

        // The listener and the VIDEO cache flag are bound into the config, and the config must be
        // built before loadAd is called with it.
        loadAdConfig = fb_interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .build();

        fb_interstitialAd.loadAd(loadAdConfig);

    }

    /**
     * Reads all ad settings from the database root once; later changes to the data are not
     * followed.
     */
    public static void firebaseAd(Activity activity) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        DatabaseReference rootRef = ref.getRoot();
        // A single-value read delivers the whole tree once and then removes the listener.
        rootRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // If the root is empty, nothing is stored and the ad flow below runs with the ids
                // that AdsUtils already holds, as on a cancelled read.
                if (dataSnapshot.exists()) {
                    // Each child value is first saved to shared preferences under its AdsUtils key
                    // and then read back into the static fields below, so the stored copy and the
                    // live field end with the same value.
                    AdsUtils.setPrefString(activity, AdsUtils.prefrenceadmob_banner, dataSnapshot.child("Admob_baner").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrenceadmob_intr, dataSnapshot.child("Admob_int").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrenceadmob_native, dataSnapshot.child("Admob_nati").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrenceadmob_appopen, dataSnapshot.child("Admob_ope").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrenceadxx_intr, dataSnapshot.child("Adaxin_int").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrencefb_inter, dataSnapshot.child("Fb_int").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrencefb_native, dataSnapshot.child("Fb_nati").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrencefb_native_banner, dataSnapshot.child("Fb_natibaner").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrencefb_banner, dataSnapshot.child("Fb_baner").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrenceinterids_back_constant, dataSnapshot.child("Int_back_click").getValue(String.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrenceinterid_constant, dataSnapshot.child("Int_click").getValue(String.class));
                    // This is the only boolean setting. It is saved with setPrefBoolean and read
                    // back with getPrefBoolean.
                    AdsUtils.setPrefBoolean(activity, AdsUtils.prefrencesplash_flag, dataSnapshot.child("Spcr_flag").getValue(Boolean.class));
                    AdsUtils.setPrefString(activity, AdsUtils.prefrenceprimary_ad, dataSnapshot.child("Kae_ads").getValue(String.class));


                    AdsUtils.admob_banner = AdsUtils.getPrefString(activity, AdsUtils.prefrenceadmob_banner);
                    AdsUtils.admob_intr = AdsUtils.getPrefString(activity, AdsUtils.prefrenceadmob_intr);
                    AdsUtils.admob_native = AdsUtils.getPrefString(activity, AdsUtils.prefrenceadmob_native);
                    AdsUtils.admob_appopen = AdsUtils.getPrefString(activity, AdsUtils.prefrenceadmob_appopen);
                    AdsUtils.adxx_intr = AdsUtils.getPrefString(activity, AdsUtils.prefrenceadxx_intr);
                    AdsUtils.fb_inter = AdsUtils.getPrefString(activity, AdsUtils.prefrencefb_inter);
                    AdsUtils.fb_native = AdsUtils.getPrefString(activity, AdsUtils.prefrencefb_native);
                    AdsUtils.fb_native_banner = AdsUtils.getPrefString(activity, AdsUtils.prefrencefb_native_banner);
                    AdsUtils.fb_banner = AdsUtils.getPrefString(activity, AdsUtils.prefrencefb_banner);
                    AdsUtils.interids_back_constant = AdsUtils.getPrefString(activity, AdsUtils.prefrenceinterids_back_constant);
                    AdsUtils.interid_constant = AdsUtils.getPrefString(activity, AdsUtils.prefrenceinterid_constant);
                    AdsUtils.splash_flag = AdsUtils.getPrefBoolean(activity, AdsUtils.prefrencesplash_flag);
                    AdsUtils.primary_ad = AdsUtils.getPrefString(activity, AdsUtils.prefrenceprimary_ad);
                    firebase_data_loaded = true;

                    // The three interstitial loads start only after the ids above are in place,
                    // because each reads its id from AdsUtils at call time. They complete in the
                    // background while checkAds continues.
                    Fb_ads_load(activity);
                    Admob_loader(activity);
                    Adxx_loader(activity);


                }
                // This runs both after a read with data and after an empty root, so the splash
                // moves on in either case.
                checkAds(activity);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed read still continues the flow, so the splash moves on using whatever
                // ids AdsUtils already held.
                checkAds(activity);
            }
        });
    }


    /**
     * Shows the app-open ad when online; otherwise moves on after 2.5 seconds. Only the splash
     * moves on: a screen that refetched the settings stays where it is.
     */
    public static void checkAds(Activity activity) {
        if (!(activity instanceof SplashScreen)) return;

        // The connection is checked again here because it may have dropped during the database
        // read.
        if (AdsUtils.isOnline(activity)) {
            initAppOpenAds(activity);
        } else {
            finishSplashActivity(2500, activity);

        }
    }

}
