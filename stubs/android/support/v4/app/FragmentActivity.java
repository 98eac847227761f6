package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity: its fragment and loader managers hand on to
 * the framework's.
 */
public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // This makes a new wrapper on each call, where the support library returns one shared
        // manager.
        return new FragmentManager(getFragmentManager());
    }

    public LoaderManager getSupportLoaderManager() {
        return new LoaderManager(getLoaderManager());
    }
}
