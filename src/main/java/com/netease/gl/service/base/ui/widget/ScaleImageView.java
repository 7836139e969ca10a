package com.netease.gl.service.base.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A background image that, in ScaleType.MATRIX, is scaled to the view's width and pinned to its top
 * (the rest is cropped), so that a card's background keeps its proportions at any card height.
 */
public class ScaleImageView extends AppCompatImageView {

    private final Matrix scaleMatrix = new Matrix();

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        applyScale();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyScale();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        applyScale();
    }

    private void applyScale() {
        Drawable drawable = getDrawable();
        if (getScaleType() != ScaleType.MATRIX || drawable == null) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int drawableWidth = drawable.getIntrinsicWidth();
        if (viewWidth <= 0 || drawableWidth <= 0) {
            return;
        }
        float scale = (float) viewWidth / drawableWidth;
        scaleMatrix.setScale(scale, scale);
        setImageMatrix(scaleMatrix);
    }
}
