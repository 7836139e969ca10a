/*
 * An image view that paints a disc split into a left half and a right half, each in its own color,
 * beneath its image. onMeasure keeps a square rectangle as large as the smaller measured side, and
 * onDraw fills the two half-disc wedges inside it before drawing the image on top. The colors
 * start from resource defaults and can be replaced with setBorderColor, which asks for a redraw.
 */
package com.netease.gl.compfeed.widget.pk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * 支持更换边框的头像ImageView
 *
 */
public class PkHeadJudgeAvatarView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint mPaint;
    /**
     * Created in onMeasure, which must run before onDraw uses it.
     */
    private RectF mRectF;
    private int leftColor;
    private int rightColor;

    public PkHeadJudgeAvatarView(Context context) {
        this(context, null);
    }

    public PkHeadJudgeAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkHeadJudgeAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        leftColor = getResources().getColor(R.color.opinion_pk_default_positive);
        rightColor = getResources().getColor(R.color.opinion_pk_default_negative);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69880,
                new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        mPaint.setColor(leftColor);
        // Angles are in degrees, clockwise from the right. A start of -270 equals 90, the bottom,
        // and sweeping 180 passes through the left to the top, so this fills the left half.
        // Passing true for useCenter draws a filled wedge.
        canvas.drawArc(mRectF, -270, 180, true, mPaint);
        mPaint.setColor(rightColor);
        // Starting at the top (-90) and sweeping 180 clockwise through the right to the bottom
        // fills the right half.
        canvas.drawArc(mRectF, -90, 180, true, mPaint);

        // The image is drawn last, so it covers the two colored halves.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 69879,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The square is anchored at the top-left corner. Example: a 120x100 measure gives a
        // 100x100 rectangle at x 0 to 100, not centered horizontally.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (mRectF == null) {
            mRectF = new RectF(0, 0, size, size);
        } else {
            // The existing rectangle is reused rather than allocated on every measure pass.
            mRectF.left = 0;
            mRectF.top = 0;
            mRectF.right = mRectF.bottom = size;
        }
    }

    /**
     * 设置第一个参数为左半边颜色，第二个参数为右半边颜色
     */
    public void setBorderColor(@ColorInt int color, @ColorInt int color2) {
        if (PatchProxy.proxy(new Object[]{color, color2}, this, changeQuickRedirect, false, 69878,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        leftColor = color;
        rightColor = color2;
        // postInvalidate schedules a redraw and, unlike invalidate, may be called off the UI
        // thread.
        this.postInvalidate();
    }


}
