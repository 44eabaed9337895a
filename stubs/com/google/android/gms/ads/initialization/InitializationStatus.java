// Stand-in for the AdMob SDK's initialization status (see MobileAds).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
