package bitmaputil;

import android.graphics.Bitmap;

/** Scales a bitmap to a size, filtered. */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    public static Bitmap scale(Bitmap src, int width, int height) {
        if (src.getWidth() == width && src.getHeight() == height) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, Math.max(1, width), Math.max(1, height), true);
    }
}
