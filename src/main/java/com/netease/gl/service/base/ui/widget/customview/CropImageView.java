package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * An image under a crop box (rectangle or circle) in the middle of the view. The image is moved with
 * one finger and zoomed with two, never leaving the box uncovered; saveBitmapToFile writes what the
 * box covers, scaled to the size asked for, to a new file in the given folder.
 */
public class CropImageView extends AppCompatImageView {

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    private static final float MAX_SCALE = 4f;

    protected final RectF mFocusRect = new RectF();
    protected final PointF mFocusMidPoint = new PointF();

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mFocusPath = new Path();
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CropImageViewStyle mStyle = CropImageViewStyle.RECTANGLE;
    private int mFocusWidth = 250;
    private int mFocusHeight = 250;
    private float mLastX;
    private float mLastY;
    private boolean mSaving;
    private boolean mFitFocus = true;
    private OnBitmapSaveCompleteListener mListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mFocusWidth = (int) (mFocusWidth * density);
        mFocusHeight = (int) (mFocusHeight * density);
        mMaskPaint.setColor(0xAF000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                if (current * factor > MAX_SCALE * minScale()) {
                    factor = MAX_SCALE * minScale() / current;
                }
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFocusCovered();
                return true;
            }
        });
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        mListener = listener;
    }

    public void setFocusStyle(CropImageViewStyle style) {
        mStyle = style == null ? CropImageViewStyle.RECTANGLE : style;
        invalidate();
    }

    public void setFocusSize(int width, int height) {
        mFocusWidth = width;
        mFocusHeight = height;
        layoutFocus();
        fitImage();
    }

    public int getFocusWidth() {
        return mFocusWidth;
    }

    public int getFocusHeight() {
        return mFocusHeight;
    }

    /** Whether a box larger than the view is shrunk, keeping its ratio, to fit in it. */
    public void setFitFocus(boolean fitFocus) {
        mFitFocus = fitFocus;
        layoutFocus();
    }

    /** The bitmap shown, or null when the drawable is none. */
    @Nullable
    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** The start of the saved file's name. */
    @NonNull
    public String getSavePrefix() {
        return "crop_";
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mFocusRect != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFocus();
        fitImage();
    }

    private void layoutFocus() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float fw = Math.min(mFocusWidth, w);
        float fh = Math.min(mFocusHeight, h);
        if (mFitFocus && (mFocusWidth > w || mFocusHeight > h)) {
            float ratio = Math.min((float) w / mFocusWidth, (float) h / mFocusHeight);
            fw = mFocusWidth * ratio;
            fh = mFocusHeight * ratio;
        }
        mFocusMidPoint.set(w / 2f, h / 2f);
        mFocusRect.set(mFocusMidPoint.x - fw / 2, mFocusMidPoint.y - fh / 2, mFocusMidPoint.x + fw / 2, mFocusMidPoint.y + fh / 2);
        invalidate();
    }

    /** Scales the image to just cover the box and centres it there. */
    private void fitImage() {
        Drawable d = getDrawable();
        if (d == null || mFocusRect.isEmpty() || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = minScale();
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mFocusMidPoint.x - d.getIntrinsicWidth() * scale / 2, mFocusMidPoint.y - d.getIntrinsicHeight() * scale / 2);
        setImageMatrix(mMatrix);
    }

    private float minScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 1f;
        }
        return Math.max(mFocusRect.width() / d.getIntrinsicWidth(), mFocusRect.height() / d.getIntrinsicHeight());
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    /** Brings the image back to cover the whole box after a move or a zoom. */
    private void keepFocusCovered() {
        if (getDrawable() == null) {
            return;
        }
        float current = currentScale();
        float min = minScale();
        if (current < min) {
            mMatrix.postScale(min / current, min / current, mFocusMidPoint.x, mFocusMidPoint.y);
        }
        RectF rect = imageRect();
        float dx = 0;
        float dy = 0;
        if (rect.left > mFocusRect.left) {
            dx = mFocusRect.left - rect.left;
        } else if (rect.right < mFocusRect.right) {
            dx = mFocusRect.right - rect.right;
        }
        if (rect.top > mFocusRect.top) {
            dy = mFocusRect.top - rect.top;
        } else if (rect.bottom < mFocusRect.bottom) {
            dy = mFocusRect.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    if (mLastX >= 0) {
                        mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                        keepFocusCovered();
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFocusRect.isEmpty()) {
            return;
        }
        mFocusPath.reset();
        if (mStyle == CropImageViewStyle.CIRCLE) {
            mFocusPath.addCircle(mFocusMidPoint.x, mFocusMidPoint.y, Math.min(mFocusRect.width(), mFocusRect.height()) / 2, Path.Direction.CCW);
        } else {
            mFocusPath.addRect(mFocusRect, Path.Direction.CCW);
        }
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.clipOutPath(mFocusPath);
        canvas.drawPaint(mMaskPaint);
        canvas.restore();
        canvas.drawPath(mFocusPath, mBorderPaint);
    }

    /**
     * Writes the part of the image under the box to a new file in folder, scaled to
     * expectWidth x expectHeight (the box's own size when either is not positive). A circle box is
     * saved as its bounding square unless isSaveRectangle is false, when the corners are left
     * clear (PNG). isCompress writes JPEG at quality 80 instead of full quality.
     */
    public void saveBitmapToFile(File folder, int expectWidth, int expectHeight, boolean isSaveRectangle, boolean isCompress) {
        Bitmap source = getBitmap();
        if (mSaving || source == null || mFocusRect.isEmpty()) {
            return;
        }
        mSaving = true;
        float[] values = new float[9];
        mMatrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        RectF area = new RectF((mFocusRect.left - values[Matrix.MTRANS_X]) / scale, (mFocusRect.top - values[Matrix.MTRANS_Y]) / scale,
                (mFocusRect.right - values[Matrix.MTRANS_X]) / scale, (mFocusRect.bottom - values[Matrix.MTRANS_Y]) / scale);
        int outW = expectWidth > 0 ? expectWidth : Math.round(mFocusRect.width());
        int outH = expectHeight > 0 ? expectHeight : Math.round(mFocusRect.height());
        boolean circle = mStyle == CropImageViewStyle.CIRCLE && !isSaveRectangle;
        Bitmap.CompressFormat format = circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        String suffix = circle ? ".png" : ".jpg";
        File file = new File(folder, getSavePrefix() + System.currentTimeMillis() + suffix);
        new Thread(() -> {
            boolean ok = false;
            try {
                Bitmap out = Bitmap.createBitmap(outW, outH, circle ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(out);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                if (circle) {
                    Path clip = new Path();
                    clip.addCircle(outW / 2f, outH / 2f, Math.min(outW, outH) / 2f, Path.Direction.CCW);
                    canvas.clipPath(clip);
                }
                Matrix m = new Matrix();
                m.setRectToRect(area, new RectF(0, 0, outW, outH), Matrix.ScaleToFit.FILL);
                canvas.drawBitmap(source, m, paint);
                if (folder.exists() || folder.mkdirs()) {
                    try (OutputStream os = new FileOutputStream(file)) {
                        ok = out.compress(format, isCompress ? 80 : 100, os);
                    }
                }
                out.recycle();
            } catch (Exception | OutOfMemoryError e) {
                ok = false;
            }
            boolean saved = ok;
            mMainHandler.post(() -> {
                mSaving = false;
                if (mListener == null) {
                    return;
                }
                if (saved) {
                    mListener.onBitmapSaveSuccess(file);
                } else {
                    mListener.onBitmapSaveError(file);
                }
            });
        }).start();
    }
}
