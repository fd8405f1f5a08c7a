/*
 * Works as an AsyncTask: doInBackground copies the bytes at the first URL into a file in the
 * public Pictures folder, and onPostExecute shows a toast with the outcome on the main thread.
 * Only urls[0] is read.
 */
package com.telmero.dae.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one paper image in the background into the public Pictures folder, named by the URL's last path
 * segment, and says how it went.
 */
public class DownloadImage extends AsyncTask<String, Void, Boolean> {
    private final Context context;

    public DownloadImage(Context context) {
        // The application context is kept so the task holds no activity, and the toast can still
        // show after the screen closes.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Uri.parse(urls[0]).getLastPathSegment());
        try (InputStream in = new URL(urls[0]).openStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[2048];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            // Any error, such as a bad URL or an unwritable folder, gives false and a failure
            // toast instead of a crash.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        Toast.makeText(context, saved ? "PastPaper downloaded" : "Download failed", Toast.LENGTH_SHORT).show();
    }
}
