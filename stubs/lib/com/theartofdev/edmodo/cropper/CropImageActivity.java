package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Android-Image-Cropper's crop screen (served by no registry): crops the picture in the intent's
 * data to the largest centred part of the aspect ratio asked, writes it as a PNG in the cache and returns its
 * Uri; a picture that cannot be read returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
 */
public class CropImageActivity extends Activity {
    static final String ASPECT_X = "aspectX", ASPECT_Y = "aspectY", FIX_ASPECT = "fixAspect", TITLE = "title",
            ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        setTitle(in.getCharSequenceExtra(TITLE));
        try (InputStream src = getContentResolver().openInputStream(in.getData())) {
            Bitmap b = BitmapFactory.decodeStream(src);
            if (b == null) throw new IllegalArgumentException("not a picture: " + in.getData());
            int w = b.getWidth(), h = b.getHeight();
            // Without a fixed aspect the whole picture is kept; the library lets the user drag a
            // free crop window instead.
            if (in.getBooleanExtra(FIX_ASPECT, false)) {
                int ax = in.getIntExtra(ASPECT_X, 1), ay = in.getIntExtra(ASPECT_Y, 1);
                w = Math.min(w, h * ax / ay);
                h = w * ay / ax;
            }
            Bitmap cropped = Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, w, h);
            File out = new File(getCacheDir(), "cropped.png");
            try (OutputStream os = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(ERROR, e));
        }
        finish();
    }
}
