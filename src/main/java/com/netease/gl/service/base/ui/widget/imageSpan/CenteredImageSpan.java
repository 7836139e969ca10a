/*
 * Centers an image vertically on a line of text, with optional horizontal margins. getSize reports
 * the span width and, when given font metrics, rewrites them so the line is tall enough for the
 * image. draw then translates the canvas so the image's center sits on the text's middle. Both
 * read the drawable through BaseImageSpan's weak cache. The margins count only if they are set
 * before layout calls getSize.
 */
package com.netease.gl.service.base.ui.widget.imageSpan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Center Vertically for a span of the content of a textView.
 */
public class CenteredImageSpan extends BaseImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Extra pixels before and after the image, both added to the width that getSize reports.
     */
    int marginLeft;
    int marginRight;

    /**
     * Constructor
     *
     * @param b drawable to draw instead of the text
     */
    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    /**
     * Constructor
     *
     */
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 91279, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // half of the drawable height and a quarter of the font height
            int real_cur_line_height = (rect.bottom - rect.top) / 2;
            int cur_line_height = (pfm.bottom - pfm.top) / 4;
            // Example: a 40 px drawable and a font 32 px tall give a half of 20 and a quarter of
            // 8. So top and ascent become -28, and bottom and descent become 12: a 40 px box
            // reaching 12 px below the baseline.
            int descent = real_cur_line_height - cur_line_height;
            fm.top = fm.ascent = -(cur_line_height + real_cur_line_height);
            fm.bottom = descent;
            fm.descent = descent;
        }

        // width of the drawable plus the horizontal margins
        return rect.right + marginLeft + marginRight;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 91280, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable b = getCachedDrawable();
        Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        // The text's middle is y plus (ascent + descent) / 2; subtracting half the drawable bottom
        // centers the image there. Example: y 50, ascent -30 and descent 8 give (-30 + 8 + 100) /
        // 2 = 39, so a 40 px drawable draws from 19.
        int bottomDelta = pfm.descent + y + y;
        int transY = (pfm.ascent + bottomDelta) / 2 - b.getBounds().bottom / 2;
        // Only the left margin shifts the drawing; the right margin just widens the space the span
        // reserves.
        int tempX = (int) (x + marginLeft);
        canvas.save();
        canvas.translate(tempX, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }
}
