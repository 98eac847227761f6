/*
 * Static wrappers sending messages at verbose, info and debug level to Android's log under a tag
 * chosen by the caller.
 */
package de.peltelin.expirationdate.utils;

import android.util.Log;

/**
 * Writes the app's messages to Android's log.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
