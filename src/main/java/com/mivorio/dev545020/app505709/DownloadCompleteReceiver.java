/*
 * Listens for download-complete broadcasts and, when the download tracked by the given photo
 * fragment has finished successfully, offers its local file to other apps through an attach-data
 * chooser. The fragment supplies only the download id; the status and the file location both come
 * from a DownloadManager query.
 */
package com.mivorio.dev545020.app505709;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

final class DownloadCompleteReceiver extends BroadcastReceiver {

    final RSSPhotoContentFragment fragment;

    DownloadCompleteReceiver(RSSPhotoContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            String action = intent.getAction();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                intent.getLongExtra("extra_download_id", 0L);
                DownloadManager.Query query = new DownloadManager.Query();
                // The filter uses the id held by the fragment rather than the id in the broadcast,
                // so every completion event re-checks the fragment's own download.
                query.setFilterById(new long[]{
                        fragment.downloadId
                });
                Cursor cursor = downloadManager.query(query);
                // Failed or pending downloads are ignored.
                if (cursor != null && cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(cursor.getColumnIndex("status"))) {
                    // local_uri is the file the download manager wrote, and it becomes the data of
                    // the attach intent.
                    Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri")));
                    Intent imageIntent = new Intent("android.intent.action.ATTACH_DATA");
                    imageIntent.setDataAndType(uri, "image/*");
                    imageIntent.putExtra("mimeType", "image/*");
                    // The read grant lets whichever app is picked in the chooser open the
                    // downloaded file.
                    imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(imageIntent, "Neither do I"));
                }
                // The cursor is closed whether or not the status check passed.
                if (cursor != null)
                    cursor.close();
            }
        }
    }

}
