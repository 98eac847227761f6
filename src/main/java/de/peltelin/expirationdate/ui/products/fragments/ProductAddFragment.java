/*
 * Screen for adding a stocked item of a product: the user scans or types a serial, enters a name,
 * picks added and expiration dates and a quantity, then submits. Its widgets are package-visible
 * so the separate listener classes attached in onViewCreated can read and change them together
 * with the inherited state. A scan result looks up the serial in the product table; a match
 * becomes the current product, fills the views and locks the name field until the checkbox is
 * ticked. SubmitClickListener runs validate before writing anything.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.models.Product;
import de.peltelin.expirationdate.content.products.provider.ProductColumns;
import de.peltelin.expirationdate.content.products.provider.ProductSelections;
import de.peltelin.expirationdate.content.products.provider.ProductTableUri;
import de.peltelin.expirationdate.utils.Utils;

/**
 * A fragment for adding a new product item.
 */
public class ProductAddFragment extends BaseProductFragment {

    /**
     * Also used by the listener classes as a log tag and as the prefix of the date picker dialog
     * tags.
     */
    static final String TAG = ProductAddFragment.class.getCanonicalName();
    TextView countView;
    TextView serialField;
    TextView nameField;
    TextView expireDateView;
    TextView addedDateView;
    /**
     * Hidden until a scan finds a stored product; its checked state decides whether submit renames
     * that product.
     */
    CheckBox nameCheckBox;

    private TextView nameHintView;

    private Button submitButton;
    private ImageButton scanButton;
    private ImageButton expireDateButton;
    private ImageButton addedDateButton;
    private ImageView imageView;
    private ImageView countMinusButton;
    private ImageView countPlusButton;

    /**
     * Clears all four error markers first so stale errors disappear, then checks every field
     * rather than stopping at the first failure, so all problems show together. The serial is
     * reset but never checked. Example: an empty name and a null expireDate return false with
     * errors on both views.
     */
    final boolean validate() {
        boolean valid = true;

        // Reset errors.
        serialField.setError(null);
        nameField.setError(null);
        addedDateView.setError(null);
        expireDateView.setError(null);

        if (TextUtils.isEmpty(nameField.getText())) {
            nameField.setError(getString(R.string.error_required_field));
            valid = false;
        }

        if (addedDate == null) {
            addedDateView.setError(getString(R.string.error_required_field));
            valid = false;
        }

        if (expireDate == null) {
            expireDateView.setError(getString(R.string.error_required_field));
            valid = false;
        }

        return valid;
    }

    /**
     * Copies state into the views: product name, serial and image only when a product is set, each
     * date only when non-null, and the count always. A null decoded image leaves imageView as it
     * was.
     */
    private void fillViews() {
        if (product != null) {
            nameField.setText(product.getProductName());
            serialField.setText(product.getSerialNumber());
            final Bitmap image = product.decodeImage();
            if (image != null) {
                imageView.setImageBitmap(image);
                imageView.setVisibility(View.VISIBLE);
            }
        }
        if (addedDate != null) {
            final String dateString = dateFormat.format(addedDate.getTime());
            addedDateView.setText(dateString);
        }
        if (expireDate != null) {
            final String expirationDateString = dateFormat.format(expireDate.getTime());
            expireDateView.setText(expirationDateString);
        }
        countView.setText(String.valueOf(count));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product_add, container, false);

        scanButton = (ImageButton) view.findViewById(R.id.scan);
        serialField = (EditText) view.findViewById(R.id.serial);
        nameField = (EditText) view.findViewById(R.id.name);
        expireDateButton = (ImageButton) view.findViewById(R.id.expiration_date_calendar);
        addedDateButton = (ImageButton) view.findViewById(R.id.added_date_calendar);
        expireDateView = (TextView) view.findViewById(R.id.expiration_date);
        addedDateView = (TextView) view.findViewById(R.id.added_date);
        submitButton = (Button) view.findViewById(R.id.submit);
        nameCheckBox = (CheckBox) view.findViewById(R.id.check_name);
        // Checkbox and hint start hidden; onActivityResult shows them when a scanned serial
        // matches a stored product.
        nameCheckBox.setVisibility(View.GONE);
        nameHintView = (TextView) view.findViewById(R.id.name_hint);
        nameHintView.setVisibility(View.GONE);
        imageView = (ImageView) view.findViewById(R.id.image);
        countMinusButton = (ImageView) view.findViewById(R.id.count_minus);
        countPlusButton = (ImageView) view.findViewById(R.id.count_plus);
        countView = (TextView) view.findViewById(R.id.count);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whether a scan or not, first dismisses the progress display and
        // hides the keyboard.
        dismissProgress();
        hideKeyboard();

        final Utils utils = new Utils();
        // A null Scan means the result did not come from the scanner, so it is passed to
        // BaseProductFragment for photo handling.
        final Utils.Scan scan = utils.parseScanResult(requestCode, resultCode, data);
        if (scan != null) {
            Log.d(TAG, "Scan received: " + scan);
            // A scan with empty contents shows an error message and changes nothing else.
            if (TextUtils.isEmpty(scan.getContents()))
                showMessage(R.string.product_scan_error);
            else { // scan success
                serialField.setText(scan.getContents());
                final ContentResolver resolver = getActivity().getContentResolver();
                // Queries stored products whose serial equals the scanned text.
                final Cursor cursor = resolver.query(
                        ProductTableUri.productUri,
                        ProductColumns.productColumns,
                        ProductSelections.getInstance()
                                .serialEquals(scan.getContents()),
                        null, null
                );
                // Only the first matching row is used; with no match the serial stays in the field
                // and the user goes on to describe a new product.
                if (cursor.moveToFirst()) {// serial number already exists
                    nameCheckBox.setVisibility(View.VISIBLE);
                    nameHintView.setVisibility(View.VISIBLE);
                    product = new Product(cursor);
                    // The name comes from the stored product and is locked; NameCheckListener
                    // re-enables it when the checkbox is ticked.
                    nameField.setEnabled(false);
                    fillViews();
                }
                cursor.close();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void showImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached once the views exist; fillViews runs last and relies on
        // dateFormat, which onCreate has already set.
        scanButton.setOnClickListener(new ScanClickListener(this));
        expireDateButton.setOnClickListener(new ExpirationDateClickListener(this));
        addedDateButton.setOnClickListener(new AddedDateClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        nameCheckBox.setOnCheckedChangeListener(new NameCheckListener(this));
        countMinusButton.setOnClickListener(new CountMinusListener(this));
        countPlusButton.setOnClickListener(new CountPlusListener(this));
        fillViews();
    }
}
