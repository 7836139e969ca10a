package com.netease.epay.sdk.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Cache keys and sized decoding for the SDK's downloaded images.
 */
public class EpayBitmapUtil {

    public static String createImageKey(String url, int width, int height) {
        return url + "#" + width + "x" + height;
    }

    /**
     * Decodes the bytes at the largest power-of-two sample size that keeps the bitmap at least
     * the requested size; a size of 0 decodes it whole.
     */
    public static Bitmap decode(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
