/*
 * Wraps navigation and back handling with full-screen interstitial ads, and fills containers with
 * Audience Network native ads. Go_ad_Page counts clicks in a static counter and, on every Nth
 * click, picks one of three fallback chains by primary_ad. Each chain shows a loading dialog and
 * shows the first ready interstitial held in SplashScreen's static fields. It starts the target
 * activity once that ad closes or fails, or at once if none is ready. onbackAd_fb_to_adex does the
 * same for back presses but reports through a callback.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData.SplashScreen;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AllBaseFragment extends Fragment {

    /**
     * Built by setupDialog and reused. bool_dialog_load is true between showDialog and
     * dismissDialog, which stops setupDialog from replacing a dialog that is on screen.
     */
    Dialog progressDialog;
    public boolean bool_dialog_load = false;
    boolean bool_receiver = false;
    /**
     * Static, so counts carry across all fragment instances. Each starts at 1 and is incremented
     * before the modulus test, so the first check sees 2.
     */
    public static int adClick = 1;
    public static int adBackClick = 1;

    public AllBaseFragment() {
    }
    private NativeAd fbnativeAd;
    private com.google.android.gms.ads.nativead.NativeAd nativeAd;
    /**
     * Static, so each Main_smallnative_ad call replaces it for every fragment.
     */
    public static NativeBannerAd mNativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, so progressDialog and the ad
        // references stay with it.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Releases the Google native ad, if one is held, before the fragment goes away.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads an Audience Network native ad; once loaded, its view is shown in the container.
     */
    public void All_Native_ad(Activity activity, LinearLayout nativeAdContainer) {
        // Kept in a field so the loaded ad stays referenced while shown; the local copy is what
        // the anonymous listener captures for render().
        fbnativeAd = new NativeAd(activity, AdsUtils.fb_native);
        NativeAd ad = fbnativeAd;
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new ShowNativeAd(nativeAdContainer) {
            @Override
            View render() {
                return NativeAdView.render(activity, ad);
            }
        }).build());
    }

    /**
     * Loads an Audience Network native banner; once loaded, its view is shown in the container.
     */
    public void Main_smallnative_ad(Activity activity, LinearLayout nativeAdContainer) {
        mNativeBannerAd = new NativeBannerAd(activity, AdsUtils.fb_native_banner);
        NativeBannerAd ad = mNativeBannerAd;
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new ShowNativeAd(nativeAdContainer) {
            @Override
            View render() {
                return NativeBannerAdView.render(activity, ad, NativeBannerAdView.Type.HEIGHT_100);
            }
        }).build());
    }

    /**
     * Listener template: the subclass supplies render(), and onAdLoaded replaces the container's
     * contents with that view. Clearing first means repeated loads into the same container do not
     * stack views. A failed load is only logged, leaving the container as it was.
     */
    abstract static class ShowNativeAd implements NativeAdListener {
        final LinearLayout nativeAdContainer;

        ShowNativeAd(LinearLayout nativeAdContainer) {
            this.nativeAdContainer = nativeAdContainer;
        }

        abstract View render();

        @Override
        public void onAdLoaded(Ad ad) {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(render());
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("native_ad", "onError: " + adError.getErrorMessage());
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    public void dismissDialog() {
        // Guarded by isShowing(), so it does nothing when there is no dialog or it is already
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            bool_dialog_load = false;
            progressDialog.dismiss();
        }
    }

    public void showDialog() {
        // Does nothing until setupDialog has created the dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            bool_dialog_load = true;
            progressDialog.show();
        }
    }

    /**
     * Needs an attached fragment because getActivity() supplies the dialog's context. It is
     * skipped while a dialog is marked loaded, so the visible one is not replaced. The dialog is
     * not cancelable, so the user waits for the ad chain to close it.
     */
    public void setupDialog() {
        if (!bool_dialog_load) {
            progressDialog = new Dialog(getActivity());
            progressDialog.setContentView(R.layout.aa_ad_loading);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void Go_ad_Page(Intent intent) {
        // If the remote settings have not arrived and the device is online,
        // SplashScreen.firebaseAd is called first. The decision below then uses whatever
        // primary_ad and interid_constant hold at that moment. Example with interid_constant "3":
        // adClick goes 1 to 2 (2 % 3 is not 0, open directly), then 3 (ad chain), then 4 and 5
        // (direct), then 6 (ad chain).
        if (!SplashScreen.firebase_data_loaded) {
            if (AdsUtils.isOnline(requireActivity())) {
                SplashScreen.firebaseAd(requireActivity());
            }
        }
        adClick++;
        // An interstitial is shown only on every interid_constant-th click
            if (adClick % Integer.parseInt(AdsUtils.interid_constant) == 0) {
                // primary_ad, compared without case, picks which network is tried first: "fb",
                // "adm" and "adxx" map to the three chains below. Any other value, including the
                // empty default, opens the activity with no ad.
                if (AdsUtils.primary_ad.equalsIgnoreCase("fb")) {
                    fb_to_adex(intent);
                } else if (AdsUtils.primary_ad.equalsIgnoreCase("adm")) {
                    adex_to_fb(intent);
                } else if (AdsUtils.primary_ad.equalsIgnoreCase("adxx")) {
                    adex_to_admob(intent);
                } else {
                    startActivity(intent);
                }

            } else {
                startActivity(intent);
            }


    }

    /**
     * Tries the Audience Network interstitial first, then mInterstitialAd, then mInterstitialAdxx,
     * and shows the first ready one. The loading dialog goes up before the check. Every branch
     * dismisses it and starts the intent, either right away or from the ad's close or failure
     * callback.
     */
    public void fb_to_adex(Intent intent) {
        setupDialog();
        showDialog();
        // An Audience Network ad counts as ready only if it is loaded and not invalidated.
        if (SplashScreen.fb_interstitialAd != null && SplashScreen.fb_interstitialAd.isAdLoaded() && !SplashScreen.fb_interstitialAd.isAdInvalidated()) {
            // The ad reports to its load listener, which hands its close on to this one.
            SplashScreen.fb_showListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The used ad is destroyed and cleared, and Fb_ads_load requests a new
                            // one before navigating, so a later qualifying click can find one
                            // ready.
                            SplashScreen.fb_interstitialAd.destroy();
                            SplashScreen.fb_interstitialAd = null;

                            SplashScreen.Fb_ads_load(requireActivity());
                            dismissDialog();
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            if (ad == SplashScreen.fb_interstitialAd)
                                Log.e("", "onError: " + "Interstitial ad failed to load: " + adError.getErrorMessage());
                            SplashScreen.Fb_ads_load(requireActivity());
                            dismissDialog();
                            startActivity(intent);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
            // show() comes after fb_showListener is set, so the close and error events reach this
            // listener and not one left by an earlier call.
            SplashScreen.fb_interstitialAd.show();
        } else if (SplashScreen.mInterstitialAd != null) {
            // onAdShowedFullScreenContent nulls the static field so the same ad object is not
            // shown twice, and a dismissal calls Admob_loader to request the next one.
            SplashScreen.mInterstitialAd.show(requireActivity());
            SplashScreen.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    SplashScreen.Admob_loader(requireActivity());
                    dismissDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // A show failure navigates without requesting a replacement.
                    dismissDialog();
                    startActivity(intent);

                }

                @Override
                public void onAdShowedFullScreenContent() {

                    SplashScreen.mInterstitialAd = null;
                }


            });
        } else if (SplashScreen.mInterstitialAdxx != null) {
            // Same pattern for mInterstitialAdxx, which is reloaded through Adxx_loader on
            // dismissal.
            SplashScreen.mInterstitialAdxx.show(requireActivity());
            SplashScreen.mInterstitialAdxx.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    SplashScreen.Adxx_loader(requireActivity());
                    startActivity(intent);
                    dismissDialog();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    dismissDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    SplashScreen.mInterstitialAdxx = null;

                }
            });
        } else {
            // No interstitial is ready: close the dialog and navigate without delay.
            dismissDialog();
            Log.e("admob_int", "load_admob_IntAd()");
            startActivity(intent);
        }

    }

    /**
     * Same flow as fb_to_adex, but tries mInterstitialAd first, then the Audience Network ad, then
     * mInterstitialAdxx.
     */
    public void adex_to_fb(Intent intent) {
        setupDialog();
        showDialog();
        if (SplashScreen.mInterstitialAd != null) {
            SplashScreen.mInterstitialAd.show(requireActivity());
            SplashScreen.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    SplashScreen.Admob_loader(requireActivity());
                    dismissDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    dismissDialog();
                    startActivity(intent);

                }

                @Override
                public void onAdShowedFullScreenContent() {

                    SplashScreen.mInterstitialAd = null;
                }


            });
        } else if (SplashScreen.fb_interstitialAd != null && SplashScreen.fb_interstitialAd.isAdLoaded() && !SplashScreen.fb_interstitialAd.isAdInvalidated()) {
            SplashScreen.fb_showListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            SplashScreen.fb_interstitialAd.destroy();
                            SplashScreen.fb_interstitialAd = null;
                            dismissDialog();
                            SplashScreen.Fb_ads_load(requireActivity());
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            if (ad == SplashScreen.fb_interstitialAd)
                                Log.e("", "onError: " + "Interstitial ad failed to load: " + adError.getErrorMessage());
                            dismissDialog();
                            SplashScreen.Fb_ads_load(requireActivity());
                            startActivity(intent);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
            SplashScreen.fb_interstitialAd.show();
        } else if (SplashScreen.mInterstitialAdxx != null) {
            SplashScreen.mInterstitialAdxx.show(requireActivity());
            SplashScreen.mInterstitialAdxx.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    SplashScreen.Adxx_loader(requireActivity());
                    dismissDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    dismissDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    SplashScreen.mInterstitialAdxx = null;

                }
            });

        } else {
            dismissDialog();
            Log.e("admob_int", "load_admob_IntAd()");
            startActivity(intent);
        }
    }

    /**
     * Same flow, but tries mInterstitialAdxx first, then the Audience Network ad, then
     * mInterstitialAd.
     */
    public void adex_to_admob(Intent intent) {
        setupDialog();
        showDialog();
        if (SplashScreen.mInterstitialAdxx != null) {
            SplashScreen.mInterstitialAdxx.show(requireActivity());
            SplashScreen.mInterstitialAdxx.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    SplashScreen.Adxx_loader(requireActivity());
                    dismissDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    dismissDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    SplashScreen.mInterstitialAdxx = null;

                }
            });

        } else if (SplashScreen.fb_interstitialAd != null && SplashScreen.fb_interstitialAd.isAdLoaded() && !SplashScreen.fb_interstitialAd.isAdInvalidated()) {
            SplashScreen.fb_showListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            SplashScreen.fb_interstitialAd.destroy();
                            SplashScreen.fb_interstitialAd = null;
                            dismissDialog();
                            SplashScreen.Fb_ads_load(requireActivity());
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            if (ad == SplashScreen.fb_interstitialAd)
                                Log.e("", "onError: " + "Interstitial ad failed to load: " + adError.getErrorMessage());
                            dismissDialog();
                            SplashScreen.Fb_ads_load(requireActivity());
                            startActivity(intent);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
            SplashScreen.fb_interstitialAd.show();
        } else if (SplashScreen.mInterstitialAd != null) {
            SplashScreen.mInterstitialAd.show(requireActivity());
            SplashScreen.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    SplashScreen.Admob_loader(requireActivity());
                    dismissDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    dismissDialog();
                    startActivity(intent);

                }

                @Override
                public void onAdShowedFullScreenContent() {

                    SplashScreen.mInterstitialAd = null;
                }


            });
        } else {
            dismissDialog();
            Log.e("admob_int", "load_admob_IntAd()");
            startActivity(intent);
        }
    }

    /**
     * Back-press counterpart of fb_to_adex, using the same order (Audience Network,
     * mInterstitialAd, mInterstitialAdxx). It shows no loading dialog and calls
     * singleInstanceCallback.completed() in place of startActivity, so the caller finishes its
     * back action once the ad closes, fails or is absent. Example with interids_back_constant "2":
     * adBackClick going 1 to 2 qualifies, 3 does not, 4 qualifies. Offline presses still advance
     * the counter but complete at once.
     */
    public void onbackAd_fb_to_adex(SingleInstance.SingleInstanceCallback singleInstanceCallback) {
        adBackClick++;
        // An interstitial is shown only on every interids_back_constant-th back press while online
            if (adBackClick % Integer.valueOf(AdsUtils.interids_back_constant) == 0&&AdsUtils.isOnline(requireActivity())) {
                if (SplashScreen.fb_interstitialAd != null && SplashScreen.fb_interstitialAd.isAdLoaded() && !SplashScreen.fb_interstitialAd.isAdInvalidated()) {
                    SplashScreen.fb_showListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // A replacement ad is requested before the caller continues.
                                    SplashScreen.fb_interstitialAd.destroy();
                                    SplashScreen.fb_interstitialAd = null;
                                    SplashScreen.Fb_ads_load(requireActivity());
                                    singleInstanceCallback.completed();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    if (ad == SplashScreen.fb_interstitialAd)
                                        Log.e("", "onError: " + "Interstitial ad failed to load: " + adError.getErrorMessage());
                                    SplashScreen.Fb_ads_load(requireActivity());
                                    singleInstanceCallback.completed();
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                    SplashScreen.fb_interstitialAd.show();
                } else if (SplashScreen.mInterstitialAd != null) {
                    SplashScreen.mInterstitialAd.show(requireActivity());
                    SplashScreen.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            SplashScreen.Admob_loader(requireActivity());
                            singleInstanceCallback.completed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // A show failure also completes, so the back action is not left
                            // waiting on this path.
                            singleInstanceCallback.completed();

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            SplashScreen.mInterstitialAd = null;
                        }


                    });
                } else if (SplashScreen.mInterstitialAdxx != null) {
                    SplashScreen.mInterstitialAdxx.show(requireActivity());
                    SplashScreen.mInterstitialAdxx.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            SplashScreen.Adxx_loader(requireActivity());
                            singleInstanceCallback.completed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            singleInstanceCallback.completed();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            SplashScreen.mInterstitialAdxx = null;
                        }
                    });
                } else {
                    Log.e("admob_int", "load_admob_IntAd()");
                    singleInstanceCallback.completed();
                }
            } else {
                // Not a qualifying press, or offline: complete right away.
                singleInstanceCallback.completed();
            }

        }

}
