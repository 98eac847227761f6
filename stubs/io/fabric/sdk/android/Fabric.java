package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for the crash-report service's entry point. There is no crash-report server here, so
 * starting it with its kits sends nothing anywhere.
 */
public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
