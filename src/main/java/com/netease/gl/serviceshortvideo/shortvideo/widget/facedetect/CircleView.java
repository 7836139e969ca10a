/*
 * Draws a filled disc in a chosen color inside a thin white rim, sized to the view's width. The
 * color and strokeWidth fields hold the state: the setters store them, converting strokeWidth from
 * dp to px, and post a redraw. onDraw reapplies the color to the paint on every frame, so the
 * paint's own color is only scratch. The defaults are white and 2 dp.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.sys.ScreenUtil;

public class CircleView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int color;
    private Paint paint;
    private int strokeWidth;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // strokeWidth holds dp at this point. init converts it in place to pixels, so init must
        // run after this assignment, and only once.
        this.strokeWidth = 2;
        this.color = -1;
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paint = new Paint();
        this.paint.setColor(this.color);
        this.strokeWidth = ScreenUtil.dip2px(this.strokeWidth);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 123004, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        float cx = (getRight() - getLeft()) / 2.0f;
        float cy = (getBottom() - getTop()) / 2.0f;
        // Painting the full-width white disc first and the smaller colored disc over it leaves a
        // white rim strokeWidth/2 wide. For example, width 100 px and strokeWidth 6 px give radii
        // 50 and 47, a 3 px rim. Both discs use FILL, so strokeWidth only sets the inner radius
        // and is never used as a paint stroke.
        this.paint.setColor(-1);
        canvas.drawCircle(cx, cy, getWidth() / 2.0f, this.paint);
        this.paint.setColor(this.color);
        canvas.drawCircle(cx, cy, (getWidth() - this.strokeWidth) / 2.0f, this.paint);
    }

    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 123001, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.color = color;
        // postInvalidate schedules the redraw and, unlike invalidate, may be called from a non-UI
        // thread.
        postInvalidate();
    }

    public void setColorAndStrokeWidth(int color, int strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(color), new Integer(strokeWidth)}, this, changeQuickRedirect, false, 123003, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.color = color;
        // This takes dp, like setStrokeWidth. The pixel value replaces the stored one rather than
        // adding to it.
        this.strokeWidth = ScreenUtil.dip2px(strokeWidth);
        postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeWidth)}, this, changeQuickRedirect, false, 123002, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.strokeWidth = ScreenUtil.dip2px(strokeWidth);
        postInvalidate();
    }
}
