/*
 * Writes a bitmap to shared storage on a background thread, then reports the outcome with a toast
 * on the main thread. doInBackground builds the path Pictures/<app name>/<title>_<millis>.jpg,
 * compresses the first bitmap into it and returns the file, or null after an I/O failure.
 * onPostExecute chooses the saved or not-saved message from that result.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a photo as a JPEG in the app's folder of the shared Pictures, named after the photo's
 * title, and says where it went.
 */
final class BitmapSaveTask extends AsyncTask<Bitmap, Void, File> {
    private final Activity activity;
    final RSSPhotoContentFragment fragment;

    BitmapSaveTask(Activity activity, RSSPhotoContentFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected File doInBackground(Bitmap... bitmaps) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        // Each run of characters that are not letters or digits becomes one underscore, so
        // "Sunset, Bay!" gives "Sunset_Bay_". The fragment's arguments must include a title.
        String title = fragment.getArguments().getString("title").replaceAll("[^A-Za-z0-9]+", "_");
        // The millisecond suffix keeps saving the same photo again from overwriting the earlier
        // file.
        File file = new File(dir, title + "_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                // Quality is 90 out of 100. Only bitmaps[0] is written; any further bitmaps are
                // ignored.
                bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The finally block closes the stream even when compress throws.
                out.close();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        String message = file != null ? activity.getString(R.string.photo_saved, file.getPath())
                : activity.getString(R.string.photo_not_saved);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
