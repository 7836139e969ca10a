package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.gl.service.base.widget.RoundClipFrameLayout;

/**
 * A frame whose children are clipped to its rounded corners (the FlTopLeftRadius ... attributes of RoundClipFrameLayout),
 * or, from code, to one corner radius applied by round mode: ROUND_MODE_ALL (all four corners) or ROUND_MODE_TOP (top ones).
 */
public class RoundRectLayout extends RoundClipFrameLayout {

    public static final int ROUND_MODE_ALL = 1;
    public static final int ROUND_MODE_TOP = 3;

    private int roundMode = ROUND_MODE_ALL;
    private int cornerRadius;

    public RoundRectLayout(Context context) {
        super(context);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getRoundMode() {
        return roundMode;
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
        applyCorners();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        applyCorners();
    }

    private void applyCorners() {
        int bottom = roundMode == ROUND_MODE_TOP ? 0 : cornerRadius;
        setRadius(cornerRadius, cornerRadius, bottom, bottom);
    }
}
