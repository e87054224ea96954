package com.mivorio.dev545020.app505709;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * Offers a finished download to apps that can use it as an image.
 */
final class DownloadCompleteReceiver extends BroadcastReceiver {

    final RSSPhotoContentFragment fragment;

    DownloadCompleteReceiver(RSSPhotoContentFragment rssphotocontentfragment) {
        fragment = rssphotocontentfragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            String action = intent.getAction();
            DownloadManager downloadmanager = (DownloadManager) context.getSystemService("download");
            // Every completed download reaches here; only the fragment's own download id is
            // queried.
            if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                intent.getLongExtra("extra_download_id", 0L);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(new long[]{
                        fragment.downloadId
                });
                Cursor cursor = downloadmanager.query(query);
                // 8 is DownloadManager.STATUS_SUCCESSFUL; failed or pending downloads are ignored.
                if (cursor != null && cursor.moveToFirst() && 8 == cursor.getInt(cursor.getColumnIndex("status"))) {
                    Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri")));
                    Intent imageintent = new Intent("android.intent.action.ATTACH_DATA");
                    imageintent.setDataAndType(uri, "image/*");
                    imageintent.putExtra("mimeType", "image/*");
                    // Grants the receiving app read access to the downloaded file's URI.
                    imageintent.addFlags(1);
                    context.startActivity(Intent.createChooser(imageintent, "Neither do I"));
                }
                if (cursor != null)
                    cursor.close();
            }
        }
    }

}
