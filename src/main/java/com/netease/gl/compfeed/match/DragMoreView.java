/*
 * Draws a faint filled shape used as a drag-more indicator. It is a rectangle over one half of the
 * view plus a curved bulge that grows from the vertical center line. setArrow picks which half is
 * filled and which way the bulge points. setArrowWidth sets the bulge depth and requests a redraw.
 * init creates the paint and path once, and every draw reuses them.
 */
package com.netease.gl.compfeed.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DragMoreView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int ARROW_LEFT = 0;

    public static final int ARROW_RIGHT = 1;

    /**
     * Any value other than ARROW_LEFT draws the right-hand variant.
     */
    private int arrow = ARROW_LEFT;

    private float arrowWidth = 0;

    private Paint mPaint;

    private Path mPath;

    public DragMoreView(Context context) {
        super(context);
        init();
    }

    public DragMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so mPaint and mPath are never null by the time onDraw
     * runs.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // The alpha byte is 0x0C out of 0xFF, so the fill is almost transparent.
        mPaint.setColor(0x0C1A203D);
        mPath = new Path();
    }

    public float getArrowWidth() {
        return arrowWidth;
    }

    /**
     * invalidate makes the new depth visible on the next frame, which suits driving it on each
     * drag step.
     */
    public void setArrowWidth(float arrowWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(arrowWidth)}, this, changeQuickRedirect, false, 64267, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 64268, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (this.arrow == ARROW_LEFT) {
            drawArrowLeft(canvas);
        } else {
            drawArrowRight(canvas);
        }
    }

    /**
     * Only the field is stored, with no invalidate. The new side shows on the next redraw, such as
     * the one setArrowWidth triggers.
     */
    public void setArrow(int arrow) {
        this.arrow = arrow;
    }

    private void drawArrowLeft(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 64269, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The integer division rounds down, so with an odd width the rectangle stops half a pixel
        // left of the true center.
        int median = getWidth() / 2;
        int height = getHeight();
        canvas.drawRect(0, 0, median, height, mPaint);
        // The path is shared across draws, so it must be reset. Otherwise each frame's curve would
        // pile onto the last.
        mPath.reset();
        mPath.moveTo(median, 0);
        // Filling the curve closes it back along x = median, giving a bulge to the right. The peak
        // of a quadratic curve sits halfway to its control point. For example, a 200×100 view with
        // arrowWidth 40 has its control point at (140, 50), and the bulge peaks at x = 120.
        mPath.quadTo(median + arrowWidth, height / 2f, median, height);
        canvas.drawPath(mPath, mPaint);
    }

    private void drawArrowRight(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 64270, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int height = getHeight();
        int median = getWidth() / 2;
        canvas.drawRect(median, 0, getWidth(), height, mPaint);
        mPath.reset();
        mPath.moveTo(median, 0);
        // This mirrors drawArrowLeft: the rectangle covers the right half, and the control point
        // lies arrowWidth to the left of center.
        mPath.quadTo(median - arrowWidth, height / 2f, median, height);
        canvas.drawPath(mPath, mPaint);
    }
}
