package com.netease.gl.service.base.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fills the view like centerCrop but keeps its top edge in view: the image is scaled to
 * cover the view, centred across, and what does not fit is cut off at the bottom (the background of a
 * title bar shows the picture's top).
 */
public class JCropImageView extends AppCompatImageView {

    private final Matrix cropMatrix = new Matrix();

    public JCropImageView(Context context) {
        this(context, null);
    }

    public JCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        applyCrop();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyCrop();
    }

    private void applyCrop() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        cropMatrix.setScale(scale, scale);
        cropMatrix.postTranslate((viewWidth - imageWidth * scale) / 2f, 0f);
        setImageMatrix(cropMatrix);
    }
}
