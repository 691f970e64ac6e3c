package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform: why consent could not be gathered.
 */
public final class FormError {

    private final int mErrorCode;
    private final String mMessage;

    public FormError(int errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
