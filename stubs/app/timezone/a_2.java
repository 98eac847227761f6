package app.timezone;

import android.content.Context;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

/**
 * Stand-in for the time-zone set-up of joda-time on Android, under the name the app's code uses.
 * It hands on to joda-time, whose jar carries its own zone data, and sets its default zone to the
 * device's.
 */
public class a_2 {

    public static void a(Context context) {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }
}
