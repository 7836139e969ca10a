package com.netease.gl.service.base.ui.widget.wheelview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/** A wheel whose entries grow smaller and fainter the farther they stand from the middle row. */
public class WheelDecreaseView extends WheelView {

    public WheelDecreaseView(Context context) {
        super(context);
    }

    public WheelDecreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void styleText(Paint paint, float distance) {
        float factor = Math.max(0.4f, 1f - 0.2f * distance);
        paint.setTextSize(textSize * factor);
        paint.setAlpha((int) (255 * Math.max(0.2f, 1f - 0.3f * distance)));
    }
}
