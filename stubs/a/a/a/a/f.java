package a.a.a.a;

import android.content.Context;

import com.c.a.h;

/**
 * Stand-in for the crash-report service's entry point, under the name the app's code uses. There
 * is no crash-report server here, so starting it with its kits sends nothing anywhere.
 */
public class f {

    public static void a(Context context, h... kits) {
    }
}
