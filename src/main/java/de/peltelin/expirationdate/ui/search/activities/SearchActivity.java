/*
 * Screen that hosts a SearchFragment in R.id.container and shows an empty options menu.
 */
package de.peltelin.expirationdate.ui.search.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.BaseActivity;
import de.peltelin.expirationdate.ui.search.fragment.SearchFragment;

public class SearchActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids stacking a second SearchFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SearchFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing and returning true shows an empty menu.
        menu.clear();
        return true;
    }
}
