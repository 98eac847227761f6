package android.support.v4.content;

/**
 * Stand-in for the support library's Loader: wraps the framework loader that does the work.
 */
public class Loader<D> {
    /** The framework loader that the framework's LoaderManager runs. */
    public final android.content.Loader<D> frameworkLoader;

    Loader(android.content.Loader<D> frameworkLoader) {
        this.frameworkLoader = frameworkLoader;
    }

    public int getId() {
        return frameworkLoader.getId();
    }
}
