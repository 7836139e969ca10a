/*
 * Defines a card-shaped scan window: a centred rectangle with a 1.6 aspect ratio whose long side
 * is 80% of the view's width (horizontal) or height (vertical). buildPath stores the rectangle in
 * mRectF and returns its top so the text sits above the window. drawBoundary then draws L-shaped
 * corner marks 15 dp long from the same rectangle. getMaskBounds and getRectBottomMarginTop read
 * that rectangle too, so they reflect the last draw.
 */
package com.netease.epay.brick.ocrkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.util.UiUtil;

/**
 * 银行卡扫描界面exposure view
 */
public class CardOverlayView extends AbstractOverlayView {
    //卡片宽高比
    private static final float CARD_RATIO = 1.6f;
    private static final float CARD_SCAN_WIDTH_K = 0.8f;  //扫描区域长边占控件宽（横向）或高（纵向）的比例
    /**
     * Set only in buildPath and empty until the first draw; every other method reads its last
     * value.
     */
    private RectF mRectF = new RectF();
    private int mOrientation = ORIENTATION_HORIZONTAL;

    public static final int ORIENTATION_HORIZONTAL = 1;
    public static final int ORIENTATION_VERTICAL = 2;

    public CardOverlayView(Context context) {
        super(context);
    }

    public CardOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int buildPath(@NonNull Path path, int viewWidth, int viewHeight) {
        int width;
        int height;
        if (mOrientation == ORIENTATION_HORIZONTAL) {
            // Example: a 1080×1920 view gives width 864, height 540, left 108, top 690, right 972
            // and bottom 1230.
            width = (int) (viewWidth * CARD_SCAN_WIDTH_K);
            height = (int) (width / CARD_RATIO);
        } else if (mOrientation == ORIENTATION_VERTICAL) {
            // Example: a 1080×1920 view gives height 1536, width 960, left 60, top 192, right 1020
            // and bottom 1728.
            height = (int) (viewHeight * CARD_SCAN_WIDTH_K);
            width = (int) (height / CARD_RATIO);
        } else {
            // An unknown orientation collapses the window to the centre, so the rectangle is
            // empty. No corners are drawn, and the margin method falls back to the dimension
            // resource.
            width = 0;
            height = 0;
        }
        int left = (viewWidth - width) / 2;
        int top = (viewHeight - height) / 2;
        // Taking right and bottom as mirrors of left and top keeps the margins equal. With an odd
        // remainder the window grows by one pixel, as in a width of 1081: 864 wide, left 108,
        // right 973.
        int right = viewWidth - left;
        int bottom = viewHeight - top;
        mRectF.set(left, top, right, bottom);
        // Corner radius 0 makes a plain sharp-cornered rectangle.
        path.addRoundRect(mRectF, 0, 0, Path.Direction.CW);
        return top;
    }

    @Override
    protected void drawBoundary(Canvas canvas, Paint boundaryPaint, Path ltPath, Path rtPath, Path lbPath, Path rbPath) {
        // Before the first buildPath the rectangle is still empty, so there is nothing to mark.
        if (mRectF == null || mRectF.isEmpty()) {
            return;
        }
        float left = mRectF.left;
        float top = mRectF.top;
        float right = mRectF.right;
        float bottom = mRectF.bottom;
        // Length of each arm of a corner mark, converted from dp.
        float paddingWidth = UiUtil.dp2px(getContext(), 15);
        ltPath.moveTo(left, top + paddingWidth);
        ltPath.lineTo(left, top);
        ltPath.lineTo(left + paddingWidth, top);
        canvas.drawPath(ltPath, boundaryPaint);
        rtPath.moveTo(right - paddingWidth, top);
        rtPath.lineTo(right, top);
        rtPath.lineTo(right, top + paddingWidth);
        canvas.drawPath(rtPath, boundaryPaint);
        lbPath.moveTo(left, bottom - paddingWidth);
        lbPath.lineTo(left, bottom);
        lbPath.lineTo(left + paddingWidth, bottom);
        canvas.drawPath(lbPath, boundaryPaint);
        rbPath.moveTo(right - paddingWidth, bottom);
        rbPath.lineTo(right, bottom);
        rbPath.lineTo(right, bottom - paddingWidth);
        canvas.drawPath(rbPath, boundaryPaint);
    }

    @Override
    public Rect getMaskBounds() {
        Rect rect = new Rect();
        // Rounds each edge to the nearest integer to give pixel bounds.
        mRectF.round(rect);
        return rect;
    }

    public float getRectBottomMarginTop() {
        if (mRectF == null || mRectF.isEmpty()) {
            // Before the first draw, a fixed dimension stands in for the window's bottom edge.
            return getContext().getResources().getDimension(R.dimen.epayocr_overlay_tip_margin_top);
        } else {
            return mRectF.bottom;
        }
    }

    public void setOrientation(int orientation) {
        // invalidate makes the next draw rebuild the window with the new orientation.
        mOrientation = orientation;
        invalidate();
    }


}
