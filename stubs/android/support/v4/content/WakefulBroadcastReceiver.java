package android.support.v4.content;

import android.content.BroadcastReceiver;

/**
 * Stand-in for the support library's WakefulBroadcastReceiver: a framework BroadcastReceiver.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
