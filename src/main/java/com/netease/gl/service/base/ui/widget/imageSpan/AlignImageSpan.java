/*
 * Draws an image span aligned to the bottom of its line, lifting it by the font descent for
 * ALIGN_BASELINE. For text of more than one line, it also lifts the image by the owning TextView's
 * extra line spacing. The drawable comes from BaseImageSpan's cache, and the alignment mode comes
 * from the constructor.
 */
package com.netease.gl.service.base.ui.widget.imageSpan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlignImageSpan extends BaseImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView parent;

    public AlignImageSpan(Drawable d, int verticalAlignment, TextView parent) {
        super(d, verticalAlignment);
        this.parent = parent;
    }

    /**
     * Returns the TextView's extra line spacing in pixels; draw subtracts it when the text spans
     * more than one line.
     */
    public static float getLineSpaceingAllCompti(TextView textView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 91277, new Class[]{TextView.class}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return textView.getLineSpacingExtra();
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 91276, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable b = getCachedDrawable();
        canvas.save();
        // Starts with the drawable's bottom on the line bottom. Example: with bottom 100 and
        // bounds bottom 40, y is 60; ALIGN_BASELINE with descent 8 moves it to 52, and on
        // multi-line text a spacing extra of 4 moves it to 48.
        int alignY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            alignY -= paint.getFontMetricsInt().descent;
        }
        if (parent.getLineCount() != 1) {
            alignY -= getLineSpaceingAllCompti(parent);
        }
        canvas.translate(x, alignY);
        b.draw(canvas);
        canvas.restore();
    }
}
