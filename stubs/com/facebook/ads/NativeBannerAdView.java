// Stand-in for the Audience Network SDK's native banner template (see AudienceNetworkAds): a plain
// labelled view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        // The ad and the type are ignored, unlike the real SDK.
        return NativeAdView.render(context, null);
    }
}
