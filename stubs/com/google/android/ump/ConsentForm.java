// Stand-in for UMP's ConsentForm: show() ends with the form dismissed and consent obtained.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    /** Only a test sets this: the next show() fails with it instead of obtaining consent. */
    public static FormError nextError;
    private final Context context;

    ConsentForm(Context context) {
        this.context = context;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        FormError error = nextError;
        nextError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onConsentFormDismissed(error);
                return;
            }
            ConsentInformation.store(context).edit().putInt("status", ConsentInformation.ConsentStatus.OBTAINED).commit();
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
