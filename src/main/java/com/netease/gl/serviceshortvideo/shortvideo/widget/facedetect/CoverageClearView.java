/*
 * Erases a region of whatever is beneath it on its canvas: a circle as wide as the view when
 * isCircle is set, otherwise a rectangle. One anti-aliased Paint is reused. onDraw switches it to
 * CLEAR mode for the single shape and resets it afterwards. setCircle picks the shape and posts a
 * redraw, and the rectangle is the default.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CoverageClearView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isCircle;
    private Paint paint;

    public CoverageClearView(Context context) {
        this(context, null);
    }

    public CoverageClearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 123006, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // CLEAR makes every covered pixel fully transparent whatever the paint's color, so this
        // paint never has a color set.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (this.isCircle) {
            canvas.drawCircle(((getRight() - getLeft()) / 2.0f) + 0.0f, ((getBottom() - getTop()) / 2.0f) + 0.0f, getWidth() / 2.0f, this.paint);
        } else {
            // The rectangle runs from the canvas origin to getRight() and getBottom(), which are
            // the view's right and bottom edges in its parent's coordinates.
            canvas.drawRect(new Rect(0, 0, getRight(), getBottom()), this.paint);
        }
        // Removing the mode returns the paint to normal source-over drawing between frames.
        this.paint.setXfermode(null);
    }

    public void setCircle(boolean circle) {
        if (PatchProxy.proxy(new Object[]{new Byte(circle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 123005, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isCircle = circle;
        postInvalidate();
    }
}
