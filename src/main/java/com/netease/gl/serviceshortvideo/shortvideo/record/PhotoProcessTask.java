/*
 * Draws a copy of the first input bitmap onto a new ARGB_8888 canvas, can stamp the watermark
 * drawable near the top-right corner, writes the result as PNG to mPhotoPath and hands the new
 * bitmap to OnFinish on the main thread. If any step throws, the stream is still closed and the
 * callback receives null.
 */
package com.netease.gl.serviceshortvideo.shortvideo.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.netease.gl.serviceshortvideo.shortvideo.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class PhotoProcessTask extends AsyncTask<Bitmap, Void, Bitmap> {

    private WeakReference<Context> mCxtWeakRef;
    private boolean mNeedWaterMark;
    private String mPhotoPath;
    private OnFinish mOnFinish;

    public PhotoProcessTask(Context cxt, OnFinish onFinish, String photoPath, boolean needWaterMark) {
        mCxtWeakRef = new WeakReference<>(cxt);
        mOnFinish = onFinish;
        mPhotoPath = photoPath;
        mNeedWaterMark = needWaterMark;
    }

    @Override
    public Bitmap doInBackground(Bitmap... bitmaps) {
        Canvas canvas = null;
        FileOutputStream fos = null;
        try {
            Bitmap bmp = bitmaps[0];
            int w = bmp.getWidth();
            int h = bitmaps[0].getHeight();
            // The new bitmap has the source's size; the source itself is only read, not changed.
            Bitmap newMap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
            canvas = new Canvas(newMap);
            canvas.drawBitmap(bmp, 0, 0, null);
            if (mNeedWaterMark) {
                float wmWidth = 0;
                float wmHeight = 0;
                int paddingRight = 0;
                int paddingBottom = 0;
                // Scale the watermark relative to a 720px wide image
                if (bmp.getWidth() < 720) {
                    // Below 720px width everything scales with the width, e.g. width 360 gives a
                    // 70x37 watermark, paddingRight 20 and paddingBottom 15; at 720 or wider the
                    // fixed sizes apply.
                    wmWidth = 140.0F * bmp.getWidth() / 720.0F;
                    wmHeight = 74.0F * bmp.getWidth() / 720.0F;
                    // Integer division truncates here, e.g. width 500 gives paddingRight
                    // 40*500/720 = 27.
                    paddingRight = 40 * bmp.getWidth() / 720;
                    paddingBottom = 30 * bmp.getWidth() / 720;
                } else {
                    wmWidth = 140;
                    wmHeight = 74;
                    paddingRight = 40;
                    paddingBottom = 30;
                }
                Bitmap wMarkBmp = BitmapFactory.decodeResource(mCxtWeakRef.get().getResources(), R.drawable.water_mark);
                float scaleWidth = wmWidth / wMarkBmp.getWidth();
                float scaleHeight = wmHeight / wMarkBmp.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // The matrix stretches the drawable to exactly wmWidth by wmHeight whatever its
                // native size.
                Bitmap newWmBitmap = Bitmap.createBitmap(wMarkBmp, 0, 0, wMarkBmp.getWidth(), wMarkBmp.getHeight(), matrix, true);
                // The x offset puts the watermark's right edge paddingRight from the right border;
                // paddingBottom is used as the distance from the top edge.
                canvas.drawBitmap(newWmBitmap, w - wmWidth - paddingRight, paddingBottom, null);
            }
            canvas.save();
            canvas.restore();
            fos = new FileOutputStream(mPhotoPath);
            // PNG is lossless, so the quality value 100 has no effect.
            newMap.compress(CompressFormat.PNG, 100, fos);
            return newMap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not compress succeeded, so the file handle is never left open.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fos = null;
            }
        }
        // Reached only when an exception was caught above.
        return null;
    }

    @Override
    public void onPostExecute(Bitmap newBitmap) {
        if (mOnFinish != null) {
            mOnFinish.onFinish(newBitmap);
        }
    }

    public interface OnFinish {
        void onFinish(Bitmap processedBitmap);
    }
}
