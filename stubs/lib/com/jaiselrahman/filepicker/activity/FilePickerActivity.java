package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

/**
 * Stand-in for FilePickerActivity of jaiselrahman FilePicker (served by no registry): lets the user pick one image
 * with the system's document picker and hands it back as a list of MediaFile under MEDIA_FILES.
 */
public class FilePickerActivity extends Activity {
    public static final String MEDIA_FILES = "MEDIA_FILES";
    private static final int PICK = 1;

    /**
     * This stub ignores any configuration in the starting intent and opens the system picker for
     * one image, unlike the library's own screen, which can return several files of chosen types.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            Uri uri = data.getData();
            ArrayList<MediaFile> files = new ArrayList<>();
            files.add(new MediaFile(uri, sizeOf(uri)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, files));
        }
        finish();
    }

    private long sizeOf(Uri uri) {
        if ("file".equals(uri.getScheme())) return new java.io.File(uri.getPath()).length();
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getLong(0) : 0;
        }
    }
}
