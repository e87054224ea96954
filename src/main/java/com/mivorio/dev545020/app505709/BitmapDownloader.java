/*
 * Downloads the resource at a URL string and decodes it into a bitmap. A malformed URL, a failed
 * connection or read, or undecodable data all yield null; the exceptions are swallowed.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BitmapDownloader {
    private static final String TAG = BitmapDownloader.class.getName();

    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = fetchBitmap(url);
        return bitmap;
    }

    private static Bitmap fetchBitmap(String url) {
	    Bitmap bitmap = null;
	    InputStream inputStream = null;
	    FullySkippingInputStream fullySkippingInputStream = null;

	    try {
		    URL bitmapUrl = new URL(url);
		    URLConnection urlConnection = bitmapUrl.openConnection();
		    urlConnection.connect();
		    inputStream = urlConnection.getInputStream();

		    // The wrapper makes each skip the decoder issues advance the full count asked, unless
		    // the stream ends first.
		    fullySkippingInputStream = new FullySkippingInputStream(inputStream);
		    bitmap = BitmapFactory.decodeStream(fullySkippingInputStream);
	    } catch (final MalformedURLException e) {
	    } catch (final IOException e) {
	    } finally {
		    // Errors while closing are ignored so an already decoded bitmap is still returned.
		    try {
			    if (inputStream != null) inputStream.close();
			    if (fullySkippingInputStream != null) fullySkippingInputStream.close();
		    } catch (final IOException e) {
		    }
	    }

	    return bitmap;
    }
}
