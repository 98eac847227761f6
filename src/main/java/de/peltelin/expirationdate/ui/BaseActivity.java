/*
 * Shared base for the app's activities. onCreate loads the default shared preferences for
 * subclasses, at most one progress dialog is open at a time through a show and hide pair, and the
 * options menu handles the up arrow and the shop entry.
 */
package de.peltelin.expirationdate.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.purchases.activities.PurchaseActivity;

/**
 * Base of every screen: the default preferences, a progress dialog, and the app's options menu,
 * which opens the shop; the up arrow goes back.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected SharedPreferences preferences;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can read preferences only after calling super.onCreate.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public void showProgressDialog(int titleRes, int messageRes) {
        // A second call while a dialog is showing does nothing, so the first title and message
        // stay on screen.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, getString(titleRes), getString(messageRes), true);
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next showProgressDialog open a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this activity rather than starting a parent screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_shop:
                startActivity(PurchaseActivity.createIntent(this));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
