// Stand-in for the Audience Network SDK (ads can't be served here): a load never completes
// unless a test switches fill on with setFillForTests.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    static boolean fill;

    public static void setFillForTests(boolean fill) {
        AudienceNetworkAds.fill = fill;
    }

    public static void initialize(Context context) {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
