/*
 * Draws one dashed line through the middle of the view, horizontal when the view is wider than
 * tall and vertical otherwise. init prepares the paint and path once, and onDraw rebuilds the path
 * on every draw from the current size and the two margin fields. updateSize sets those margins so
 * the line covers only the given resolution, so it gives useful results only after layout, when
 * getWidth and getHeight are known. The active flag is only stored and returned.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.xcrash.Util;

public class DashLineView extends View {

    private Paint mPaint;
    private Path mPath;
    private boolean isActive = false;
    int marginLeftRight = 0;
    int marginTopBottom = 0;

    public DashLineView(Context context) {
        super(context);
        init();
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke is 1dp converted to pixels, so its thickness matches across screen densities.
        mPaint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 1.0F));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor(Util.d("")));
        // Dash intervals are in pixels: 15 drawn, then 5 skipped, starting at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
        mPath = new Path();
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Resetting keeps earlier lines from piling up in the reused path.
        mPath.reset();
        // A square view takes the vertical branch.
        if (getWidth() > getHeight()) {
            mPath.moveTo(marginLeftRight, centerY);
            mPath.lineTo(getWidth() - marginLeftRight, centerY);
        } else {
            mPath.moveTo(centerX, marginTopBottom);
            mPath.lineTo(centerX, getHeight() - marginTopBottom);
        }
        canvas.drawPath(mPath, mPaint);
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Centers the dashed line so that it spans the given resolution along the view's longer side.
     */
    public void updateSize(Resolution resolution) {
        if (resolution == null) {
            return;
        }
        int showWidth = resolution.width();
        int showHeight = resolution.height();
        if (getWidth() > getHeight()) {
            // Example: a view 1080 wide and a resolution 720 wide give a margin of 180, so the
            // line runs from 180 to 900; a resolution wider than the view gives a negative margin
            // and the line runs past both edges.
            marginLeftRight = (getWidth() - showWidth) / 2;
            marginTopBottom = 0;
        } else {
            marginLeftRight = 0;
            marginTopBottom = (getHeight() - showHeight) / 2;
        }
        // Requests a redraw so onDraw picks up the new margins.
        invalidate();
    }
}
