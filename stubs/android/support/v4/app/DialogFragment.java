package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Stand-in for the support library's DialogFragment: shown through a framework DialogFragment
 * ({@link HostFragment}) that shows the dialog built here.
 */
public class DialogFragment extends Fragment {

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    /**
     * This shows a framework host rather than adding this fragment itself.
     */
    public void show(FragmentManager manager, String tag) {
        HostFragment.carrying(this).show(manager.manager, tag);
    }
}
