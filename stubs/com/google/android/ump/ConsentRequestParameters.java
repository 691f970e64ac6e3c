package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform: the parameters of a consent update, none here.
 */
public final class ConsentRequestParameters {

    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
