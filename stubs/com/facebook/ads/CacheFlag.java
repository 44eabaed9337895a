// Stand-in for the Audience Network SDK's cache flags (see AudienceNetworkAds).
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
