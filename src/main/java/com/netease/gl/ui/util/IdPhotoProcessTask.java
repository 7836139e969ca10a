/*
 * Crops a bitmap to a given rectangle, optionally draws white text at one of nine placements,
 * writes the result as a PNG to mPhotoPath and passes the bitmap to OnFinish. The constructor only
 * stores the parameters; execute does the work on the io scheduler and keeps the subscription so
 * that dispose can cancel it. Inside execute, calculateTextPosParam writes the shared fields
 * mTextX and mTextY, and drawText reads them right after, so the two calls must stay in that
 * order. Any failure reaches the callback as null instead of a bitmap.
 */
package com.netease.gl.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import io.reactivex.disposables.Disposable;

import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.schedulers.Schedulers;

public class IdPhotoProcessTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnFinish mOnFinish;
    private String mPhotoPath;
    private String mWaterText;
    private int mCropX;
    private int mCropY;
    private int mCropW;
    private int mCropH;
    /**
     * Scales dip-based sizes (16dp text, 10dp/25dp/40dp margins) to the pixel scale of the bitmap
     * being drawn.
     */
    private float mRatio;
    private String mPos;
    /**
     * When greater than 0, the top placements put the baseline at this height plus the margin,
     * instead of deriving it from the text metrics.
     */
    private int mDisplayCoutHeight;

    /**
     * Baseline origin passed to drawText. If mPos matches no case, these keep earlier values,
     * which are 0 on the first run.
     */
    private float mTextX;
    private float mTextY;

    private Disposable mDisposable;

    public interface OnFinish {
        void onFinish(Bitmap bitmap);
    }

    /**
     * Nothing is validated here; a crop rectangle outside the source bitmap only fails later,
     * inside execute, and produces a null result.
     */
    public IdPhotoProcessTask(OnFinish onFinish, String photo, String text, int cropX, int cropY,
                              int cropW, int cropH, float ratio, String pos, int disPlayHeight) {
        mOnFinish = onFinish;
        mPhotoPath = photo;
        mWaterText = text;
        mCropX = cropX;
        mCropY = cropY;
        mCropW = cropW;
        mCropH = cropH;
        mRatio = ratio;
        mPos = pos;
        mDisplayCoutHeight = disPlayHeight;
    }

    /**
     * Sets mTextX and mTextY from the placement key, using a margin m = mRatio * dip2px(10). For
     * example, with mCropW 600, textWidth 200 and m 30, a right-aligned x is 600 - 200 - 30 = 370.
     * bottom is the baseline correction computed in execute.
     */
    private void calculateTextPosParam(float textWidth, float textHeight, float bottom) {
        if (PatchProxy.proxy(new Object[]{new Float(textWidth), new Float(textHeight), new Float(bottom)}, this, changeQuickRedirect, false, 135394, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each position key is matched by its hash code first, then by its value
        switch (mPos.hashCode()) {
            // Right-aligned, near the top.
            case -1436089959:
                if (mPos.equals(Util.decode(""))) {
                    mTextX = mCropW - textWidth - mRatio * ScreenUtil.dip2px(10);
                    if (mDisplayCoutHeight > 0) {
                        mTextY = mDisplayCoutHeight + mRatio * ScreenUtil.dip2px(10);
                    } else {
                        mTextY = mRatio * ScreenUtil.dip2px(10) + bottom;
                    }
                }
                break;
            // Right-aligned, near the bottom: y = mCropH - m - textHeight + bottom.
            case -901823641:
                if (mPos.equals(Util.decode(""))) {
                    mTextX = mCropW - textWidth - mRatio * ScreenUtil.dip2px(10);
                    mTextY = mCropH - mRatio * ScreenUtil.dip2px(10) - textHeight + bottom;
                }
                break;
            // Right-aligned and vertically centred; centred placements use (mCropH - textHeight) /
            // 2 without the bottom correction.
            case -882608751:
                if (mPos.equals(Util.decode(""))) {
                    mTextX = mCropW - textWidth - mRatio * ScreenUtil.dip2px(10);
                    mTextY = (mCropH - textHeight) / 2f;
                }
                break;
            // Horizontally centred, near the bottom.
            case 1781909088:
                if (mPos.equals(Util.decode(""))) {
                    mTextX = (mCropW - textWidth) / 2f;
                    mTextY = mCropH - textHeight + bottom - mRatio * ScreenUtil.dip2px(10);
                }
                break;
            // Left, near the top, with a wider inset: 40dp when mDisplayCoutHeight is set,
            // otherwise 25dp.
            case 55433166:
                if (mPos.equals(Util.decode(""))) {
                    if (mDisplayCoutHeight > 0) {
                        mTextX = mRatio * ScreenUtil.dip2px(40);
                        mTextY = mDisplayCoutHeight + mRatio * ScreenUtil.dip2px(10);
                    } else {
                        mTextX = mRatio * ScreenUtil.dip2px(25);
                        mTextY = mRatio * ScreenUtil.dip2px(10) + bottom;
                    }
                }
                break;
            // Left, near the bottom.
            case 1626916114:
                if (mPos.equals(Util.decode(""))) {
                    mTextX = mRatio * ScreenUtil.dip2px(10);
                    mTextY = mCropH - mRatio * ScreenUtil.dip2px(10) - textHeight + bottom;
                }
                break;
            // Left, vertically centred.
            case 1646131004:
                if (mPos.equals(Util.decode(""))) {
                    mTextX = mRatio * ScreenUtil.dip2px(10);
                    mTextY = (mCropH - textHeight) / 2f;
                }
                break;
            // Horizontally centred, near the top.
            case -696883702:
                if (mPos.equals(Util.decode(""))) {
                    mTextX = (mCropW - textWidth) / 2f;
                    if (mDisplayCoutHeight > 0) {
                        mTextY = mDisplayCoutHeight + mRatio * ScreenUtil.dip2px(10);
                    } else {
                        mTextY = mRatio * ScreenUtil.dip2px(10) + bottom;
                    }
                }
                break;
            // Centred on both axes.
            case -1364013995:
                if (mPos.equals(Util.decode(""))) {
                    mTextX = (mCropW - textWidth) / 2f;
                    mTextY = (mCropH - textHeight) / 2f;
                }
                break;
        }
    }

    /**
     * origin must not be recycled until the background work has finished cropping it.
     */
    public void execute(final Bitmap origin) {
        if (PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 135392, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        mDisposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 135400, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                FileOutputStream out = null;
                try {
                    // Throws when the crop rectangle falls outside origin; the catch block turns
                    // that into a null result.
                    Bitmap cropBitmap = Bitmap.createBitmap(origin, mCropX, mCropY,
                            mCropW, mCropH, null, false);
                    // Drawing onto a new ARGB_8888 bitmap leaves origin and cropBitmap unmodified
                    // by the text.
                    Bitmap bitmap = Bitmap.createBitmap(mCropW, mCropH, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawBitmap(cropBitmap, 0, 0, null);
                    if (!TextUtils.isEmpty(mWaterText)) {
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(mRatio * ScreenUtil.dip2px(16));
                        Rect bounds = new Rect();
                        paint.getTextBounds(mWaterText, 0, mWaterText.length(), bounds);
                        // bounds.height() / 2 is integer division. For example, height 41, ascent
                        // -37 and descent 9 give offset 20 and top_bottom_offset 14, so bottom is
                        // 34.
                        float offset = bounds.height() / 2;
                        float top_bottom_offset = (Math.abs(paint.ascent()) - paint.descent()) / 2;
                        calculateTextPosParam(paint.measureText(mWaterText), bounds.height(), top_bottom_offset + offset);
                        canvas.drawText(mWaterText, mTextX, mTextY, paint);
                    }
                    // The file at mPhotoPath is overwritten; PNG is lossless, so the quality value
                    // 100 has no effect.
                    out = new FileOutputStream(mPhotoPath);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    e.onNext(bitmap);
                    e.onComplete();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    e.onNext(null);
                    e.onComplete();
                } finally {
                    // Closes the stream on the success path too.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(MainThreadPoster.a())
                .subscribe(new io.reactivex.functions.Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 135396, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A callback set to null means the result is dropped, though the file has
                        // still been written.
                        if (mOnFinish != null) {
                            mOnFinish.onFinish(bitmap);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    // Errors from the stream also reach the callback as null, so callers handle
                    // one "bitmap or null" outcome.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 135398, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mOnFinish != null) {
                            mOnFinish.onFinish(null);
                        }
                    }
                });
    }

    /**
     * Call this when the owner goes away, so that OnFinish is not invoked afterwards; calls after
     * the first do nothing.
     */
    public void dispose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
