package android.support.v4.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Part of the support-library stand-in: the framework fragment that carries a support
 * {@link Fragment} and forwards its callbacks to it. A framework DialogFragment added to a
 * container acts as a plain fragment, and shown on its own it shows the carried dialog. After the
 * activity is recreated, the framework brings the host back, and the host brings back the carried
 * fragment from the class name and arguments it keeps.
 */
public class HostFragment extends android.app.DialogFragment {
    private static final String KEY_CLASS = HostFragment.class.getName() + "_class";
    private static final String KEY_ARGUMENTS = HostFragment.class.getName() + "_arguments";

    private Fragment fragment;

    static HostFragment carrying(Fragment fragment) {
        HostFragment host = new HostFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CLASS, fragment.getClass().getName());
        args.putBundle(KEY_ARGUMENTS, fragment.getArguments());
        host.setArguments(args);
        host.carry(fragment);
        return host;
    }

    private void carry(Fragment fragment) {
        this.fragment = fragment;
        fragment.host = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragment == null) {
            try {
                // The carried class needs a public no-argument constructor.
                carry((Fragment) Class.forName(getArguments().getString(KEY_CLASS)).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot restore fragment", e);
            }
            fragment.setArguments(getArguments().getBundle(KEY_ARGUMENTS));
        }
        fragment.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This runs only when the fragment is shown on its own, because a framework DialogFragment
        // added to a container builds no dialog.
        return ((DialogFragment) fragment).onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return fragment.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragment.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragment.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragment.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        fragment.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return fragment.onContextItemSelected(item);
    }
}
