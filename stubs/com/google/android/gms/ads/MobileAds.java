// Stand-in for the AdMob SDK (ads can't be served here): no ad ever fills unless a test
// switches fill on with setFillForTests.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static boolean fill;

    public static void setFillForTests(boolean fill) {
        MobileAds.fill = fill;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Reports the ad loaded when fill is on, otherwise "no fill", on the main looper. */
    public static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (fill) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }
}
