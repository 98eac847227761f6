package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;

/**
 * Stand-in for the support library's LoaderManager, handing on to the activity's framework one,
 * which runs the loaders and calls back on the main thread.
 */
public class LoaderManager {

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    private final android.app.LoaderManager manager;

    LoaderManager(android.app.LoaderManager manager) {
        this.manager = manager;
    }

    public <D> void initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        manager.initLoader(id, args, new Forwarder<>(callbacks));
    }

    public void destroyLoader(int id) {
        manager.destroyLoader(id);
    }

    /**
     * Passes the framework's callbacks on with the support loader that wraps the framework one.
     */
    private static final class Forwarder<D> implements android.app.LoaderManager.LoaderCallbacks<D> {
        private final LoaderCallbacks<D> callbacks;
        private Loader<D> loader;

        Forwarder(LoaderCallbacks<D> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public android.content.Loader<D> onCreateLoader(int id, Bundle args) {
            loader = callbacks.onCreateLoader(id, args);
            return loader.frameworkLoader;
        }

        @Override
        public void onLoadFinished(android.content.Loader<D> frameworkLoader, D data) {
            // For an id that already has a loader this passes null, where the support library
            // passes the loader.
            callbacks.onLoadFinished(loader, data);
        }

        @Override
        public void onLoaderReset(android.content.Loader<D> frameworkLoader) {
            callbacks.onLoaderReset(loader);
        }
    }
}
