package de.peltelin.expirationdate.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Barcode scanning through the ZXing Barcode Scanner app, started by its scan intent.
 */
public class Utils {
    /**
     * A scan result must carry this code; any other code makes parseScanResult return null.
     */
    static final int REQUEST_SCAN = 0x0000c0de;
    /**
     * Handled by the scanner app. Without a matching app, startActivityForResult throws
     * ActivityNotFoundException.
     */
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

    public void startScan(Fragment fragment) {
        fragment.startActivityForResult(new Intent(ACTION_SCAN), REQUEST_SCAN);
    }

    /**
     * Returns the scan for a scan request, its contents empty when nothing was read, and null for
     * the results of other requests.
     */
    public Scan parseScanResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SCAN) {
            return null;
        }
        String contents = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            contents = data.getStringExtra(EXTRA_SCAN_RESULT);
        }
        // Cancelled scans and missing data both give empty contents, never null.
        return new Scan(contents == null ? "" : contents);
    }

    public static class Scan {
        private final String contents;

        Scan(String contents) {
            this.contents = contents;
        }

        public String getContents() {
            return contents;
        }

        @Override
        public String toString() {
            return "Scan{" + contents + "}";
        }
    }
}
