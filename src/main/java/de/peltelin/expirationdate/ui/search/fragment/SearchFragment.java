/*
 * Search screen that takes a product name or a serial, typed or scanned, and lists the matching
 * product items. It switches between the input form and the result list by sliding the input
 * wrapper. Its package-visible views and results list are shared with the click and animation
 * listeners in this package, which do the querying and the visibility changes. Views are bound in
 * onCreateView, and the scan and search listeners are attached in onViewCreated.
 */
package de.peltelin.expirationdate.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.melnykov.fab.FloatingActionButton;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.ui.BaseFragment;
import de.peltelin.expirationdate.ui.products.adapter.ProductItemAdapter;
import de.peltelin.expirationdate.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    EditText nameInput;
    EditText serialInput;
    private ImageButton scanButton;
    SwitchCompat notExpiredSwitch;
    private Button searchButton;

    RecyclerView resultsView;
    ProductItemAdapter adapter;
    /**
     * Shared by the adapter and SearchClickListener, which clears and refills it on every search.
     */
    protected List<ProductItem> results = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;

    View inputWrapper;
    FloatingActionButton fab;

    private boolean resultsShown = false;

    final boolean validateInput() {
        boolean valid = false;

        // Old errors are cleared first so a now valid input shows no stale message.
        nameInput.setError(null);
        serialInput.setError(null);
        // Exactly one field must be filled. A name of milk with an empty serial is valid, while
        // both empty or both filled mark both fields and return false.
        if (TextUtils.isEmpty(nameInput.getText()) && TextUtils.isEmpty(serialInput.getText())) {
            nameInput.setError(getString(R.string.error_required_field));
            serialInput.setError(getString(R.string.error_required_field));
        } else if (!(TextUtils.isEmpty(nameInput.getText()) || TextUtils.isEmpty(serialInput.getText()))) {
            nameInput.setError(getString(R.string.error_search_either_fields));
            serialInput.setError(getString(R.string.error_search_either_fields));
        } else {
            valid = true;
        }

        return valid;
    }

    void setResultsVisible(boolean visible) {
        resultsShown = visible;
        if (visible) {
            // Shifting the wrapper down by its own height moves it out of the results' way;
            // ShowResultsListener then swaps the visibilities.
            inputWrapper.animate().translationY(inputWrapper.getHeight()).setListener(new ShowResultsListener(this));
        } else {
            // Moving back to 0 returns the inputs to their place, with HideResultsListener
            // restoring their visibility.
            inputWrapper.animate().translationY(0).setListener(new HideResultsListener(this));
        }
        // The options menu is rebuilt because it may depend on resultsShown.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        nameInput = (EditText) rootView.findViewById(R.id.name);
        serialInput = (EditText) rootView.findViewById(R.id.serial);
        scanButton = (ImageButton) rootView.findViewById(R.id.scan);
        notExpiredSwitch = (SwitchCompat) rootView.findViewById(R.id.not_expired);
        searchButton = (Button) rootView.findViewById(R.id.search);

        resultsView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        resultsView.setHasFixedSize(true);
        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        resultsView.setLayoutManager(layoutManager);
        adapter = new ProductItemAdapter(getActivity(), results);
        adapter.setHasStableIds(true);
        resultsView.setAdapter(adapter);
        resultsView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Results and the floating button start hidden; they appear only through
        // setResultsVisible(true).
        resultsView.setVisibility(View.GONE);

        inputWrapper = rootView.findViewById(R.id.input_wrapper);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.attachToRecyclerView(resultsView);
        fab.setOnClickListener(new FabClickListener(this));
        fab.hide();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null scan means this result is not a scan, so it goes on to the default handling.
        Utils.Scan scan = new Utils().parseScanResult(requestCode, resultCode, data);
        if (scan != null) {
            // Scanned contents fill the serial field, which the search then uses if the name stays
            // empty.
            serialInput.setText(scan.getContents());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host's options menu, which setResultsVisible
        // invalidates.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scanButton.setOnClickListener(new ScanClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
    }
}
