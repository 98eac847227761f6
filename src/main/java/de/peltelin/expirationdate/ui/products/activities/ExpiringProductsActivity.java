/*
 * Hosts a ProductItemsFragment in the shared main layout and shows an up arrow in the action bar;
 * newIntent builds the plain explicit intent that opens this screen.
 */
package de.peltelin.expirationdate.ui.products.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.BaseActivity;
import de.peltelin.expirationdate.ui.products.fragments.ProductItemsFragment;

public class ExpiringProductsActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, ExpiringProductsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on first creation, because after a restore the fragment
        // manager recreates it itself and a second add would stack a duplicate in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProductItemsFragment())
                    .commit();
        }
    }
}
