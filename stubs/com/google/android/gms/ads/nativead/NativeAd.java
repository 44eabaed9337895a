// Stand-in for the AdMob SDK's native ad (see MobileAds); nothing here loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
