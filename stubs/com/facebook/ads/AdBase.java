// Stand-in for the Audience Network SDK (see AudienceNetworkAds): what its ads share. A load
// completes on the main looper only while fill is on.
package com.facebook.ads;

abstract class AdBase<L extends AdListener> implements Ad {
    L listener;
    boolean loaded;

    void load() {
        // With fill off nothing is reported, where the real SDK calls onError.
        if (!AudienceNetworkAds.fill) return;
        AudienceNetworkAds.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
