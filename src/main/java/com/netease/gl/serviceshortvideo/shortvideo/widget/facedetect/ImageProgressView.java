/*
 * Shows an image with a white progress arc drawn over it, running clockwise from the top.
 * setPercent stores the fraction and redraws. onDraw lets the image view paint first and then
 * strokes an arc whose sweep is that fraction of a full turn. setColorFilter applies one filter to
 * both the arc and the image so they stay matched. The 3 dp stroke width is converted to pixels
 * once in init.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.sys.ScreenUtil;

public class ImageProgressView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    /**
     * This is the fraction of the circle to sweep: 0 draws nothing and 1 draws a full ring.
     * setPercent stores it as given, with no clamping.
     */
    private float percent;
    private int strokeWidth;

    public ImageProgressView(Context context) {
        this(context, null);
    }

    public ImageProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paint = new Paint();
        this.paint.setColor(-1);
        this.strokeWidth = ScreenUtil.dip2px(3.0f);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override // androidx.appcompat.widget.AppCompatImageView, android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 123013, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // An angle of -90 is twelve o'clock and positive sweeps run clockwise, so percent 0.25
        // sweeps 90 degrees to three o'clock. The oval is inset by the full strokeWidth on each
        // side, but the stroke extends only half of that outward, so half a stroke of space is
        // left at the edge. For example, width 100 px and stroke 9 px give bounds 9 to 91, with
        // ink reaching out to 4.5.
        canvas.drawArc(new RectF(this.strokeWidth, this.strokeWidth, getWidth() - this.strokeWidth, getHeight() - this.strokeWidth), -90.0f, this.percent * 360.0f, false, this.paint);
    }

    @Override // androidx.appcompat.widget.AppCompatImageView, android.widget.ImageView
    public void setColorFilter(ColorFilter cf) {
        if (PatchProxy.proxy(new Object[]{cf}, this, changeQuickRedirect, false, 123012, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        // The arc paint gets the filter before the image does, so both draw with the same filter
        // on the next frame.
        this.paint.setColorFilter(cf);
        super.setColorFilter(cf);
    }

    public void setPercent(float percent) {
        if (PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 123011, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.percent = percent;
        invalidate();
    }
}
