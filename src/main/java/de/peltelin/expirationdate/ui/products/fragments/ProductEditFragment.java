/*
 * Loads one product item and its product from the content provider, shows them in a form and lets
 * the listeners in this package change the name, expiration date and quantity. onCreate fills the
 * inherited state (productItem, product, expireDate, addedDate, count), onCreateView only looks up
 * the views, and onViewCreated attaches the listeners and then binds that state into the views.
 * The listeners read and write the package-visible fields directly, and SaveClickListener calls
 * validateInput before it writes anything back.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.models.Product;
import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.content.products.provider.ProductColumns;
import de.peltelin.expirationdate.content.products.provider.ItemColumns;
import de.peltelin.expirationdate.content.products.provider.ProductItemUris;
import de.peltelin.expirationdate.content.products.provider.ProductUris;

/**
 * Fragment to show and edit the details of a product item
 */
public class ProductEditFragment extends BaseProductFragment {

    /**
     * Also prefixes the argument key and the date picker's fragment tag, and serves as the log tag
     * for the date listener.
     */
    static final String TAG = ProductEditFragment.class.getCanonicalName();

    public static final String ARG_PRODUCT_ITEM_ID = TAG + "_product_item_id";
    /**
     * Package-visible so the click and date listeners can read and update these views.
     */
    TextView nameView;
    TextView expirationDateView;
    TextView countView;
    private TextView serialView;
    private TextView addedDateView;

    private ImageButton expirationDateCalendarButton;
    private ImageButton addedDateCalendarButton;

    private Button submitButton;
    private Button deleteButton;

    private ImageView imageView;
    private ImageView countMinusView;
    private ImageView countPlusView;

    /**
     * Clears old errors, then checks every rule without stopping at the first failure, so all
     * offending fields show their error together; it returns false when the name is empty or no
     * expiration date is set.
     */
    final boolean validateInput() {
        boolean isValid = true;

        // Reset errors.
        nameView.setError(null);
        expirationDateView.setError(null);

        // The name is required
        if (TextUtils.isEmpty(nameView.getText())) {
            nameView.setError(getString(R.string.error_required_field));
            isValid = false;
        }

        if (expireDate == null) {
            expirationDateView.setError(getString(R.string.error_required_field));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Set views with data
     */
    private void bindProductData() {
        // product can be null, for instance when onCreate stopped early after a failed lookup, and
        // then the name, serial and image keep their layout state.
        if (product != null) {
            nameView.setText(product.getProductName());
            serialView.setText(product.getSerialNumber());

            Bitmap image = product.decodeImage();

            // When no image can be decoded, the view keeps the visibility it has in the layout.
            if (image != null) {
                imageView.setImageBitmap(image);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        if (addedDate != null) {
            String date = dateFormat.format(addedDate.getTime());
            addedDateView.setText(date);
        }

        if (expireDate != null) {
            String date = dateFormat.format(expireDate.getTime());
            expirationDateView.setText(date);
        }

        countView.setText(String.valueOf(count));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_product_edit, container, false);

        // Serial and added date are shown but disabled, so only the name, expiration date and
        // count can be edited here.
        serialView = (EditText) layout.findViewById(R.id.serial);
        serialView.setEnabled(false);

        nameView = (EditText) layout.findViewById(R.id.name);

        expirationDateCalendarButton = (ImageButton) layout.findViewById(R.id.expiration_date_calendar);
        addedDateCalendarButton = (ImageButton) layout.findViewById(R.id.added_date_calendar);
        addedDateCalendarButton.setEnabled(false);

        expirationDateView = (TextView) layout.findViewById(R.id.expiration_date);
        addedDateView = (TextView) layout.findViewById(R.id.added_date);
        addedDateView.setEnabled(false);

        submitButton = (Button) layout.findViewById(R.id.submit);
        deleteButton = (Button) layout.findViewById(R.id.delete);

        imageView = (ImageView) layout.findViewById(R.id.image);
        countMinusView = (ImageView) layout.findViewById(R.id.count_minus);
        countPlusView = (ImageView) layout.findViewById(R.id.count_plus);

        countView = (TextView) layout.findViewById(R.id.count);

        // No listeners are attached here; onViewCreated does that once every view field above is
        // set.
        return layout;
    }

    @Override
    protected void showImage(Bitmap image) {
        imageView.setImageBitmap(image);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cursor cursor;
        // The lookups run only on a fresh start; on recreation nothing is queried, so productItem
        // must already be set before count is read below.
        if (savedInstanceState == null) {
            // getLong yields 0 when the argument is absent, and the query then looks up id 0.
            long productItemID = getArguments().getLong(ARG_PRODUCT_ITEM_ID);

            cursor = getActivity().getContentResolver().query(ProductItemUris.getInstance().forId(productItemID),
                    ItemColumns.itemColumns, null, null, null);

            // An empty cursor means no item has this id: the cursor is closed, the user is told,
            // the activity is finished and the return skips the rest of onCreate.
            if (!cursor.moveToFirst()) {
                cursor.close();
                // No item found
                Toast.makeText(getActivity(), R.string.product_item_not_found, Toast.LENGTH_SHORT)
                        .show();
                getActivity().finish();
                return;
            }

            productItem = new ProductItem(cursor);
            cursor.close();
            // The second lookup fetches the product by the item's product id; that product is then
            // linked onto the item.
            cursor = getActivity().getContentResolver().query(ProductUris.getInstance().forId(productItem.getProductId()),
                    ProductColumns.productColumns, null, null, null);

            if (!cursor.moveToFirst()) {
                cursor.close();
                // No item found
                Toast.makeText(getActivity(), R.string.product_item_not_found, Toast.LENGTH_SHORT)
                        .show();
                getActivity().finish();
                return;
            }

            product = new Product(cursor);
            cursor.close();
            productItem.setProduct(product);

            // The dates are taken into the fragment's own fields; the picker replaces expireDate
            // and SaveClickListener writes it back to the item.
            expireDate = productItem.getExpireDate();
            addedDate = productItem.getAddDate();
        }

        // This runs on both paths, so count is set to the item's quantity every time the fragment
        // is created.
        count = productItem.getQuantity();

        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These buttons only exist after onCreateView, so the listeners are attached here, each
        // working on this fragment's package-visible fields.
        expirationDateCalendarButton.setOnClickListener(new EditExpirationDateClickListener(this));
        submitButton.setOnClickListener(new SaveClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        countMinusView.setOnClickListener(new DecreaseCountClickListener(this));
        countPlusView.setOnClickListener(new IncreaseCountClickListener(this));

        bindProductData();

        nameView.requestFocus();
    }


}
