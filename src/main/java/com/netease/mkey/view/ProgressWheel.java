package com.netease.mkey.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * The safety check's score wheel: a rim circle, a bar arc over it whose sweep is the progress in
 * degrees (0 to 360) from the top, and a text in the middle. spin() turns a short arc round the rim
 * until stopSpinning().
 */
public class ProgressWheel extends View {
    private static final float SPIN_ARC_DEGREES = 90f;
    private static final float SPIN_STEP_DEGREES = 10f;
    private static final long SPIN_FRAME_MILLIS = 16;

    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircle = new RectF();

    private float mProgress;
    private boolean mSpinning;
    private String mText = "";

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBarColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    public void setRimColor(int color) {
        mRimPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setTextTypeface(Typeface typeface) {
        mTextPaint.setTypeface(typeface);
        invalidate();
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setProgress(int degrees) {
        mSpinning = false;
        mProgress = degrees;
        invalidate();
    }

    public void incrementProgress(float degrees) {
        mSpinning = false;
        mProgress = Math.min(360f, mProgress + degrees);
        invalidate();
    }

    public void spin() {
        mSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        mSpinning = false;
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        mRimPaint.setStrokeWidth(stroke);
        mBarPaint.setStrokeWidth(stroke);
        mTextPaint.setTextSize(size / 3f);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mCircle.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);

        canvas.drawArc(mCircle, 0, 360, false, mRimPaint);
        if (mSpinning) {
            canvas.drawArc(mCircle, mProgress - 90, SPIN_ARC_DEGREES, false, mBarPaint);
            mProgress = (mProgress + SPIN_STEP_DEGREES) % 360f;
            postInvalidateDelayed(SPIN_FRAME_MILLIS);
        } else {
            canvas.drawArc(mCircle, -90, mProgress, false, mBarPaint);
        }
        float textY = mCircle.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, mCircle.centerX(), textY, mTextPaint);
    }
}
