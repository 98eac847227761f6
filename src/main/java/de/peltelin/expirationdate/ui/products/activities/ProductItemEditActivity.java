/*
 * Opens ProductEditFragment for one product item: newIntent stores the item id under the
 * fragment's own argument key, and onCreate hands the whole extras bundle to the fragment as its
 * arguments, so the id arrives without being copied or renamed.
 */
package de.peltelin.expirationdate.ui.products.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.BaseActivity;
import de.peltelin.expirationdate.ui.products.fragments.ProductEditFragment;

public class ProductItemEditActivity extends BaseActivity {

    /**
     * Aliasing the fragment's argument key is what lets the intent extras serve directly as
     * fragment arguments; changing either key on its own would break that handoff.
     */
    public static final String EXTRA_ID = ProductEditFragment.ARG_PRODUCT_ITEM_ID;

    public static Intent newIntent(Context context, long id) {
        final Bundle args = new Bundle();
        args.putLong(EXTRA_ID, id);

        Intent result = new Intent(context, ProductItemEditActivity.class);
        result.putExtras(args);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            // Pass the intent extras on as fragment arguments.
            Fragment fragment = new ProductEditFragment();
            // Every extra on the starting intent goes along, not only the id.
            final Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

}
