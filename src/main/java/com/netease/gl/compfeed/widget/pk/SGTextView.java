package com.netease.gl.compfeed.widget.pk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 渐变填充加勾边的TextView: the text is filled with a gradient from a start to an end colour
 * (top to bottom for orientation 0, left to right otherwise) and outlined like StrokeTextView.
 */
public class SGTextView extends StrokeTextView {

    private int mStartColor;
    private int mEndColor;
    private int mOrientation;
    private boolean mGradient;

    public SGTextView(Context context) {
        this(context, null);
    }

    public SGTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colours are "#RRGGBB" or "#AARRGGBB" strings; strokeWidth is in dp.
     */
    public void setStyle(String startColor, String endColor, String strokeColor, float strokeWidth, int orientation) {
        mStartColor = parseColor(startColor, getCurrentTextColor());
        mEndColor = parseColor(endColor, mStartColor);
        mOrientation = orientation;
        mGradient = true;
        setStrokeColor(parseColor(strokeColor, Color.TRANSPARENT));
        setStrokeWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics())));
        invalidate();
    }

    public void setShadowLayer(float radius, float dx, float dy, String color) {
        setShadowLayer(radius, dx, dy, parseColor(color, Color.TRANSPARENT));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mGradient) {
            boolean vertical = mOrientation == 0;
            getPaint().setShader(new LinearGradient(0, 0, vertical ? 0 : getWidth(), vertical ? getHeight() : 0,
                    mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }

    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
