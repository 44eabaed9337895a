// Stand-in for the Audience Network SDK's ad (see AudienceNetworkAds).
package com.facebook.ads;

public interface Ad {
    void destroy();
}
