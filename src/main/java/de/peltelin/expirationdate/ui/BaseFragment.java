/*
 * Shared base for the app's fragments: each fragment owns a PhotoHelper bound to itself, and small
 * helpers reach the host activity for the progress dialog, the soft keyboard and toasts.
 */
package de.peltelin.expirationdate.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Base of every fragment: taking a photo, the progress dialog of the activity, the keyboard and
 * short messages.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Created with this fragment, so the camera result comes back to this fragment's
     * activity-result callback.
     */
    public final PhotoHelper photoHelper = new PhotoHelper(this);

    protected void takePhoto() {
        photoHelper.takePhoto();
    }

    /**
     * Assumes the host activity is a BaseActivity; any other host throws ClassCastException here.
     */
    protected void dismissProgress() {
        ((BaseActivity) getActivity()).hideProgressDialog();
    }

    protected void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view in the
        // window has focus.
        manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void showMessage(int messageRes) {
        Toast.makeText(getActivity(), messageRes, Toast.LENGTH_SHORT).show();
    }
}
