// Stand-in for the Audience Network SDK's error (see AudienceNetworkAds); the stand-in reports none.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
