/*
 * Draws a white, anti-aliased circular outline sized to the view's width, with a 2 dp stroke
 * converted to pixels once at construction. Both constructors run init, which builds the single
 * Paint that onDraw and setColor later share. setColor changes only that paint's color and
 * triggers a redraw.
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

public class CircleBorderView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    private int strokeWidth;

    public CircleBorderView(Context context) {
        this(context, null);
    }

    public CircleBorderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paint = new Paint();
        // -1 has every ARGB bit set, which is opaque white.
        this.paint.setColor(-1);
        this.strokeWidth = ScreenUtil.dip2px(2.0f);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 122999, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The stroke is centred on the path, so the radius is cut by half the stroke to keep the
        // outer edge at width/2. For example, width 100 px and stroke 6 px give radius 47, with
        // ink from 44 to 50. Only the width sets the radius, so in a view taller than it is wide
        // the circle fits the width.
        canvas.drawCircle(((getRight() - getLeft()) / 2.0f) + 0.0f, ((getBottom() - getTop()) / 2.0f) + 0.0f, (getWidth() - this.strokeWidth) / 2.0f, this.paint);
    }

    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 122998, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The stroke width set in init is kept. invalidate has to be called on the UI thread, and
        // the new color appears on the next draw.
        this.paint.setColor(color);
        invalidate();
    }
}
