package com.crashlytics.android;

/**
 * Stand-in for the crash-report kit; see {@code io.fabric.sdk.android.Fabric}.
 */
public class Crashlytics {
}
