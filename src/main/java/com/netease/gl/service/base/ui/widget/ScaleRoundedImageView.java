package com.netease.gl.service.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.gl.service.base.roundedimageview.RoundedImageView;

/** A rounded image used as a button: it shrinks a little while pressed. */
public class ScaleRoundedImageView extends RoundedImageView {

    private static final float PRESSED_SCALE = 0.95f;

    public ScaleRoundedImageView(Context context) {
        super(context);
    }

    public ScaleRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? PRESSED_SCALE : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
}
