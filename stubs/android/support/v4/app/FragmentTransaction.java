package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction: adds each support fragment through the
 * framework fragment that carries it.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, HostFragment.carrying(fragment));
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
