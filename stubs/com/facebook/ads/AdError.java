// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through onError, posted on the main thread, unless a test
// has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.facebook.ads;

/**
 * Lacks the SDK's getErrorCode; only the message can be read.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
