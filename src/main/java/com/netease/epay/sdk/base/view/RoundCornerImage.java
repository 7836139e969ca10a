package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.util.UiUtil;

/**
 * Image view drawn inside a rounded rectangle (the SDK's bank and card icons).
 */
public class RoundCornerImage extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundCornerImage(Context context) {
        this(context, null);
    }

    public RoundCornerImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = UiUtil.dp2px(context, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
