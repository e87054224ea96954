/*
 * Decodes an image stream into a bitmap downsampled by a power of two so that each side fits 1024
 * pixels, or the stored texture limit when that is set and smaller. decodeSampledBitmap reads the
 * bounds, gets the factor from calculateSampleSize, rewinds the stream and decodes again.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils
{
    /**
     * These stay zero until assigned. Zero or negative means no limit, and 1024 is used instead.
     */
    static int maxTextureWidth;
    static int maxTextureHeight;

    static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;

        int maxDimension;
        if (ImageUtils.maxTextureWidth > 0)
        {
            maxDimension = ImageUtils.maxTextureWidth;
        }
        else
        {
            maxDimension = 1024;
        }

        int maxHeight;
        if (ImageUtils.maxTextureHeight > 0)
        {
            maxHeight = ImageUtils.maxTextureHeight;
        }
        else
        {
            maxHeight = 1024;
        }

        // A texture limit only lowers the requested size below 1024 and never raises it.
        if (1024 > maxDimension)
        {
            reqWidth = maxDimension;
        }

        if (1024 > maxHeight)
        {
            reqHeight = maxHeight;
        }

        while (true)
        {
            // Doubles until both sides fit. For example, 3000x2000 against 1024x1024 goes 1, 2, 4:
            // 3000/2 is 1500, still too wide, while 3000/4 is 750 and 2000/4 is 500, so the factor
            // is 4.
            if ((height / sampleSize > reqHeight) || (width / sampleSize > reqWidth))
            {
                sampleSize *= 2;
                continue;
            }
            break;
        }

        return sampleSize;
    }

    public static Bitmap decodeSampledBitmap(InputStream stream)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels, from a mark that the
        // second pass resets to.
        options.inJustDecodeBounds = true;
        stream.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(stream, null, options);
        options.inSampleSize = calculateSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;

        try
        {
            stream.reset();
        }
        catch (IOException e)
        {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
        }

        // BitmapFactory returns null when the stream cannot be decoded, and that null is passed on
        // to the caller.
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        return bitmap;
    }
}
