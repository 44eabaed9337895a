// Stand-in for the AdMob SDK (see MobileAds): a loaded full-screen ad. show() reports shown and
// then dismissed on the main looper, to the callback set at that time.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Repeat shows succeed here; the real SDK reports a failure to show.
     */
    public void show(Activity activity) {
        MobileAds.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            MobileAds.post(() -> {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
        });
    }
}
