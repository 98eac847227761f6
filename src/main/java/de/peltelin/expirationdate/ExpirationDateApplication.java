/*
 * Sets up process-wide services once when the app starts: crash reporting, Joda-Time's Android
 * time-zone data and the remaining-days notification service, then stores the minimum ads delay in
 * the default preferences.
 */
package de.peltelin.expirationdate;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;

import de.peltelin.expirationdate.services.RemainingDaysNotificationService;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class ExpirationDateApplication extends Application {
    public static boolean adsShown = false;

    private SharedPreferences preferences;

    private void saveAdsMinDelay() {
        // one hour in milliseconds
        preferences.edit().putLong(getString(R.string.preference_ads_min_delay), 3600000L).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before saveAdsMinDelay runs, since that method writes through this
        // field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Fabric.with(this, new Crashlytics());
        JodaTimeAndroid.init(this);
        RemainingDaysNotificationService.start(getApplicationContext());
        saveAdsMinDelay();
    }
}
