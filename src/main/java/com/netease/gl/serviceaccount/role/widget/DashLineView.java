/*
 * Draws a vertical dotted line centred horizontally in the view, made of small circles spaced a
 * fixed distance apart. `init` prepares the paint, the circle shape and the spacing. `onDraw`
 * stamps that circle along a line from the top to a bottom cut so the last dot is complete.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.xcrash.Util;

public class DashLineView extends View {

    private Path circle;
    private int circleSize;
    private int circleInterval;

    private Paint paint;
    private PathEffect pathEffect;
    private Path pathAll;

    public DashLineView(Context context) {
        super(context);
        init(context);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.parseColor(Util.d("")));//画笔颜色
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 2));
        paint.setStyle(Paint.Style.STROKE);
        circle = new Path();
        circleSize = DisplayUtil.dip2px(context, 2);
        // A circle of `circleSize` diameter, stamped repeatedly along the line by the path effect.
        RectF r = new RectF(0, 0, circleSize, circleSize);
        circle.addOval(r, Path.Direction.CW);
        circleInterval = DisplayUtil.dip2px(getContext(), 6);
        pathAll = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pathEffect == null) {
            // The effect is created on the first draw and reused afterwards. It places one copy of
            // the circle every `circleInterval` pixels along the path, translated rather than
            // rotated.
            pathEffect = new PathDashPathEffect(circle, circleInterval, 0, PathDashPathEffect.Style.TRANSLATE);
        }
        paint.setPathEffect(pathEffect);
        float leftX = getMeasuredWidth() / 2f;
        //截掉不足一个圆点间隔的部分，使线条结束于完整的圆点
        int bottom = (getMeasuredHeight() - ((getMeasuredHeight() - circleSize) % (circleSize + circleInterval)));
        pathAll.moveTo(leftX, 0);
        pathAll.lineTo(leftX, bottom);
        canvas.drawPath(pathAll, paint);
    }
}
