package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform: the consent form, of which only the dismissal
 * listener is used.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
