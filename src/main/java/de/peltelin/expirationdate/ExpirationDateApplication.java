package de.peltelin.expirationdate;

import a.a.a.a.f;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.timezone.a_2;

import com.c.a.h;

import de.peltelin.expirationdate.services.RemainingDaysNotificationService;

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
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        f.a(this, new h());
        a_2.a(this);
        RemainingDaysNotificationService.start(getApplicationContext());
        saveAdsMinDelay();
    }
}
