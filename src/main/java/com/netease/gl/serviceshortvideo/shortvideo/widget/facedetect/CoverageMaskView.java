/*
 * Fills a circle as wide as the view, centred in it, with one color held by its Paint. The paint
 * starts at 0, fully transparent, so nothing shows until a color is set. setColor applies a color
 * as given, while setColorWithTransparency keeps the hue but forces a fixed low alpha. Both redraw
 * through invalidate on the UI thread.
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

public class CoverageMaskView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;

    public CoverageMaskView(Context context) {
        this(context, null);
    }

    public CoverageMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.paint.setColor(0);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 123009, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        canvas.drawCircle(((getRight() - getLeft()) / 2.0f) + 0.0f, ((getBottom() - getTop()) / 2.0f) + 0.0f, getWidth() / 2.0f, this.paint);
    }

    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 123008, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setColor(color);
        invalidate();
    }

    public void setColorWithTransparency(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 123007, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Masking with 0x00FFFFFF keeps red, green and blue, and OR-ing 0x20000000 sets alpha to
        // 0x20, which is 32 of 255 (about 12.5% opacity). For example, 0xFF336699 becomes
        // 0x20336699. The caller's own alpha is always discarded.
        this.paint.setColor(color & 16777215 | 536870912);
        invalidate();
    }
}
