/*
 * Draws text with an outline: a second TextPaint in stroke style, copied from the view's own
 * paint, draws the laid-out text first, and the normal text-view drawing then paints the fill on
 * top of it. Skew, stroke color and stroke width come from XML attributes in the three-argument
 * constructor and can be changed later through setters. The stroke paint is built lazily on the
 * first draw, so setter values given before then are only stored in fields and are picked up when
 * the paint is built.
 */
package com.netease.gl.compfeed.widget.pk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;

/**
 * 勾边TextView
 */
public class StrokeTextView extends FontTextView {

    private float mSkewX = 0;
    @ColorInt private int mStrokeColor = 0;
    private int mStrokeWidth = 0;
    private TextPaint mStrokePaint;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes absent from the XML keep the field defaults: no skew, color 0 and width 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0);
        mSkewX = typedArray.getFloat(R.styleable.StrokeTextView_sttv_skewX, mSkewX);
        mStrokeColor = typedArray.getColor(R.styleable.StrokeTextView_sttv_strokeColor, mStrokeColor);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.StrokeTextView_sttv_strokeWidth, mStrokeWidth);

        typedArray.recycle();
    }

    public float getSkewX() {
        return mSkewX;
    }

    public Paint getStrokePaint() {
        // Built once, so text size, flags and alpha are copied only at this point; later changes
        // to the view's paint reach the stroke paint only for typeface, which onDraw refreshes on
        // every pass.
        if (mStrokePaint == null) {
            final Paint paint = getPaint();

            mStrokePaint = new TextPaint();
            mStrokePaint.setAntiAlias(true);
            mStrokePaint.setTextSkewX(mSkewX);
            // The view's own paint gets the same skew so the fill and the outline slant alike.
            paint.setTextSkewX(mSkewX);
            // 通过paint获取Typeface
            mStrokePaint.setTypeface(paint.getTypeface());
            mStrokePaint.setTextSize(paint.getTextSize());
            mStrokePaint.setFlags(paint.getFlags());
            mStrokePaint.setAlpha(paint.getAlpha());
            // Round caps and joins keep the outline smooth at sharp glyph corners.
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            mStrokePaint.setColor(mStrokeColor);
            mStrokePaint.setStrokeWidth(mStrokeWidth);
        }
        return mStrokePaint;
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 按照父类的内容进行绘制
        getStrokePaint();

        // With no layout yet the string stays empty, so the stroke pass draws nothing.
        String strokeText = "";
        if (getLayout() != null && getLayout().getText() != null) {
            strokeText = getLayout().getText().toString();
        }

        mStrokePaint.setTypeface(getPaint().getTypeface());
        // Drawn before super.onDraw so the fill covers the inner half of the stroke; x is the left
        // padding and y is the view's baseline.
        canvas.drawText(strokeText, getPaddingLeft(), getBaseline(), mStrokePaint);

        super.onDraw(canvas);
    }

    public void setSkewX(float skewX) {
        mSkewX = skewX;
        if (mStrokePaint != null) {
            mStrokePaint.setTextSkewX(mSkewX);
        }
        if (getPaint() != null) {
            getPaint().setTextSkewX(mSkewX);
        }
    }

    /**
     * Invalidates only once the stroke paint exists; before the first draw, storing the field is
     * enough.
     */
    public void setStrokeColor(@ColorInt int strokeColor) {
        mStrokeColor = strokeColor;
        if (mStrokePaint != null) {
            mStrokePaint.setColor(mStrokeColor);
            postInvalidate();
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        if (mStrokePaint != null) {
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            postInvalidate();
        }
    }

}
