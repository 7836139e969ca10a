/*
 * Draws a single filled, anti-aliased circle whose radius and horizontal center can change at
 * runtime. The center starts at the view's middle on the first draw. After that, setmRadius
 * resizes the circle and shifts its center by the same amount, so its left edge stays in place.
 */
package com.netease.gl.servicegamecenter.giftcenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.servicegamecenter.R;

/**
 * 自定义实现的圆形View
 */
public class CircleView extends View {

    //默认半径（px）
    public final int DEFAULT_RADIUS = DisplayUtil.dip2px(getContext(), 22);

    private Paint mPaint;
    //最后一次绘制圆心的位置
    public float lastCenterX;

    /**
     * Fields initialise in declaration order, so DEFAULT_RADIUS is already set here; that
     * initialiser can call getContext because field initialisers run after the View constructor.
     */
    public float mRadius = DEFAULT_RADIUS;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.circle_bg));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero means no center has been fixed yet, so the first draw centers the circle
        // horizontally; the vertical center uses integer division of the height.
        if ( lastCenterX == 0 ) {
            lastCenterX = getWidth() / 2.0f;
        }
        canvas.drawCircle(lastCenterX, getHeight() / 2, mRadius, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPaintColor(@ColorRes int color) {
        try {
            if ( mPaint != null ) {
                mPaint.setColor(ContextCompat.getColor(getContext(), color));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setmRadius(float radius) {
        float diff = radius - this.mRadius;
        this.mRadius = radius;
        //判断正负，判断向左还是向右偏移
        if ( lastCenterX != 0 ) {
            // Example: center 100 with radius 66 grown to 80 moves the center to 114, so the left
            // edge stays at 34.
            lastCenterX += diff;
        }
        invalidate();
    }
}
