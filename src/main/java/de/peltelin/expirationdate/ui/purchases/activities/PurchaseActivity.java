/*
 * Shows the premium product's price and purchase state, and starts its purchase through a
 * BillingManager that reports back through the BillingCallback methods. Billing setup restarts on
 * every resume and is disposed on destroy. The loaded inventory supplies the price, which also
 * enables the purchase button. A purchase found in the inventory sets
 * ExpirationDateApplication.adsShown and redraws the state views.
 */
package de.peltelin.expirationdate.ui.purchases.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import de.peltelin.expirationdate.ExpirationDateApplication;
import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.billing.BillingCallback;
import de.peltelin.expirationdate.content.billing.BillingManager;
import de.peltelin.expirationdate.ui.BaseActivity;
import de.peltelin.expirationdate.utils.Inventory;
import de.peltelin.expirationdate.utils.Purchase;
import de.peltelin.expirationdate.utils.SkuDetails;

public class PurchaseActivity extends BaseActivity implements BillingCallback {

    private static final String TAG = PurchaseActivity.class.getCanonicalName();

    String sku;

    private TextView priceView;
    private View purchaseButton;
    private TextView purchasedView;
    private TextView cheerView;

    /**
     * Created in onCreate with this activity as both context and callback; package-visible so
     * PurchaseClickListener can start the purchase.
     */
    BillingManager billing;

    public static Intent createIntent(Context context) {
        return new Intent(context, PurchaseActivity.class);
    }

    private void updatePurchaseState() {
        // When adsShown is true the button is made inert and the cheer view appears; the else
        // branch never reattaches a listener, which is left to onInventoryLoaded.
        if (ExpirationDateApplication.adsShown) {
            purchaseButton.setClickable(false);
            purchaseButton.setOnClickListener(null);
            purchasedView.setText(R.string.shop_purchased);
            cheerView.setVisibility(View.VISIBLE);
        } else {
            purchasedView.setText(R.string.shop_not_purchased);
            cheerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInventoryLoaded(boolean success, Inventory inventory) {
        if (success) {
            if (inventory == null) {
                // A successful load may pass a null inventory, in which case the manager's own
                // inventory is used.
                inventory = billing.getInventory();
            }
            SkuDetails details = inventory.getSkuDetails(sku);
            if (details != null) {
                priceView.setText(details.getPrice());
                // The button only gets a listener once price details exist, so it does nothing
                // until a price is shown.
                purchaseButton.setOnClickListener(new PurchaseClickListener(this));
            }
            Purchase purchase = inventory.getPurchase(sku);
            // Runs after the listener is attached, so a found purchase with state 0 makes
            // updatePurchaseState remove that listener again.
            if (purchase != null && purchase.getPurchaseState() == 0) {
                ExpirationDateApplication.adsShown = true;
                updatePurchaseState();
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean show) {
        if (show)
            showProgressDialog(R.string.shop_load_title, R.string.shop_load_message);
        else
            hideProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        billing = new BillingManager(this, this);
        sku = getString(R.string.sku_premium);

        priceView = (TextView) findViewById(R.id.price);
        // Clears any layout text so no price shows before the inventory loads.
        priceView.setText(null);
        purchaseButton = findViewById(R.id.purchase_premium);
        purchasedView = (TextView) findViewById(R.id.purchased);
        cheerView = (TextView) findViewById(R.id.cheer);

        // Needs the views found above; draws the state from the current adsShown value before
        // billing reports anything.
        updatePurchaseState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billing.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        billing.startSetup();
    }
}
