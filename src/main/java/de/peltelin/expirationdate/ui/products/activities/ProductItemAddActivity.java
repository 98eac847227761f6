/*
 * Shows ProductAddFragment in the main layout's container with an up arrow in the action bar;
 * callers open it through newIntent, which carries no extras.
 */
package de.peltelin.expirationdate.ui.products.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.BaseActivity;
import de.peltelin.expirationdate.ui.products.fragments.ProductAddFragment;

public class ProductItemAddActivity extends BaseActivity  {

    public static Intent newIntent(Context context) {
        return new Intent(context, ProductItemAddActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Skipped when savedInstanceState is non-null, since the fragment manager then restores
        // the existing fragment and adding another would place a duplicate on top of it.
        if (savedInstanceState == null) {
            Fragment fragment = new ProductAddFragment();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

}
