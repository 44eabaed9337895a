// Stand-in for the Audience Network SDK's native ads (see AudienceNetworkAds).
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase extends AdBase<NativeAdListener> {

    /**
     * Context and placement id are ignored, unlike the SDK.
     */
    public NativeAdBase(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        load();
    }

    public class NativeAdLoadConfigBuilder {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig();
        }
    }

    public class NativeLoadAdConfig {
    }
}
