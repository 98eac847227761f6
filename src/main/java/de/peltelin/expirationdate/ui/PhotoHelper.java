package de.peltelin.expirationdate.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Takes a product photo with the camera app into a file of the app's own, and gives back the
 * picture and its path.
 */
public class PhotoHelper {
    /**
     * A camera result must carry this code for handleResult to decode it.
     */
    static final int REQUEST_TAKE_PHOTO = 1;

    private final Fragment fragment;
    private String pendingPath;
    private String imagePath;

    PhotoHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void takePhoto() {
        // This is the app's external pictures directory. The millisecond time gives each photo its
        // own name, product_<millis>.jpg.
        File directory = fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(directory, "product_" + System.currentTimeMillis() + ".jpg");
        // Kept until the result arrives. It becomes the image path only after decoding succeeds.
        pendingPath = file.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Returns the taken picture for a photo request, or null for other requests and when no
     * picture was taken.
     */
    public Bitmap handleResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or another request leaves the previous image path unchanged.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || pendingPath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at 1/8 width and height, about 1/64 of the pixels, e.g. 4000x3000 becomes
        // 500x375.
        options.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeFile(pendingPath, options);
        if (bitmap != null) {
            imagePath = pendingPath;
        }
        return bitmap;
    }

    /** The path of the last picture taken, or null. */
    public String getImagePath() {
        return imagePath;
    }
}
