/*
 * Checks that AdmobConsent runs its consent steps on the main thread rather than inside the
 * constructor, and that once they have run, its static preferences hold consent as true.
 */
package com.dalladex.manhairstylepro.Usage;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobConsentTest {

    @Test
    public void consentIsStoredOnceTheFormIsDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The static field may still be set by an earlier test in the same run, so it is cleared
        // first.
        AdmobConsent.sharedPreferences_consent = null;

        new AdmobConsent(activity);
        // Still null here, because nothing has run on the main looper yet.
        assertNull(AdmobConsent.sharedPreferences_consent);

        // Update, form load, form shown and dismissed: each step arrives on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdmobConsent.sharedPreferences_consent.getBoolean("consent", false));
    }
}
