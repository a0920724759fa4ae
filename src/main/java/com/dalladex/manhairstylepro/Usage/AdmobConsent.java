package com.dalladex.manhairstylepro.Usage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks the consent service for an update and shows the consent form when it is required. Once the
 * form is dismissed (or not needed), the boolean "consent" is stored: true when ads may be
 * requested.
 */
public class AdmobConsent {

    public static ConsentInformation consentInformation;
    /**
     * Null until the consent flow of this process has ended.
     */
    public static SharedPreferences sharedPreferences_consent;
    public final Activity activity;

    public AdmobConsent(Activity activity) {
        this.activity = activity;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, params, new ConsentAndQueryDispatcher(this, 0),
                formError -> System.out.println("###### consent update failed " + formError.getMessage()));
    }

    public static void loadConsentForm(AdmobConsent admobConsent) {
        if (!consentInformation.isConsentFormAvailable()) {
            admobConsent.saveConsent();
            return;
        }
        UserMessagingPlatform.loadConsentForm(admobConsent.activity, consentForm -> {
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                consentForm.show(admobConsent.activity, formError -> admobConsent.saveConsent());
            } else {
                admobConsent.saveConsent();
            }
        }, formError -> System.out.println("###### consent form failed " + formError.getMessage()));
    }

    private void saveConsent() {
        sharedPreferences_consent = activity.getSharedPreferences("consent", Context.MODE_PRIVATE);
        sharedPreferences_consent.edit().putBoolean("consent", consentInformation.canRequestAds()).apply();
    }
}
