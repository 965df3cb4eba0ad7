// Stand-in for the Facebook Audience Network's com.facebook.ads.AdError: why an ad did not load.
package com.facebook.ads;

public class AdError {

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
