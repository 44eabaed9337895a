// Stand-in for the Audience Network SDK's native ad template (see AudienceNetworkAds): a plain
// labelled view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        // This fixed label replaces the ad content the real template renders.
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        return view;
    }
}
