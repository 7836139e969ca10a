/*
 * Shows a drawable inline in text, centered vertically on the surrounding glyphs, and keeps the
 * exact Drawable instance it was given. getDrawable returns that stored instance, so getSize
 * measures the same object that draw later paints. getSize runs during layout and replaces the
 * line's font metrics with a band as tall as the drawable, and draw translates the canvas to the
 * middle of the paint's ascent and descent. Each overridden method first passes its arguments to
 * PatchProxy through the shared static changeQuickRedirect and returns the proxy's result when it
 * is supported.
 */
package com.netease.gl.emoji.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GifImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by either constructor and never reassigned, so every sizing and drawing pass works
     * on this one object and any state it holds.
     */
    private Drawable mDrawable;

    public GifImageSpan(Drawable b) {
        super(b);
        this.mDrawable = b;
    }

    public GifImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
        this.mDrawable = b;
    }

    /**
     * Returns the stored instance directly instead of relying on the superclass, so bounds set on
     * it by the caller are the ones used in getSize and draw.
     */
    @Override
    public Drawable getDrawable() {
        return this.mDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[5];
        paramTypes[0] = Paint.class;
        paramTypes[1] = CharSequence.class;
        Class intType = Integer.TYPE;
        paramTypes[2] = intType;
        paramTypes[3] = intType;
        paramTypes[4] = FontMetricsInt.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, redirect, false, 72911, paramTypes, intType);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The width reported to layout is the bounds' right edge, which matches the drawable's
        // width only when its left bound is 0.
        Rect rect = getDrawable().getBounds();
        // A null fm means layout wants only the width; the metrics are then left as they are.
        if (fm != null) {
            FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int halfDrawable = drHeight / 2;
            int quarterFont = fontHeight / 4;
            // Shift the span's line metrics so the drawable sits centered on the text
            fm.ascent = -(quarterFont + halfDrawable);
            // With paint top -30 and bottom 8, quarterFont is 9, and a 40-pixel drawable gives
            // halfDrawable 20, so ascent and top become -29 and bottom and descent become 11, a
            // band 40 pixels tall centered 9 pixels above the baseline.
            fm.top = fm.ascent;
            fm.bottom = halfDrawable - quarterFont;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[9];
        paramTypes[0] = Canvas.class;
        paramTypes[1] = CharSequence.class;
        Class intType = Integer.TYPE;
        paramTypes[2] = intType;
        paramTypes[3] = intType;
        paramTypes[4] = Float.TYPE;
        paramTypes[5] = intType;
        paramTypes[6] = intType;
        paramTypes[7] = intType;
        paramTypes[8] = Paint.class;
        if (!PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, redirect, false, 72912, paramTypes, Void.TYPE).isSupported) {
            Drawable b = getDrawable();
            FontMetricsInt fm = paint.getFontMetricsInt();
            // The save and restore pair keeps this translation from shifting anything drawn on the
            // canvas afterwards.
            canvas.save();
            // Uses the middle of baseline plus ascent and baseline plus descent, minus half the
            // drawable's bottom; for y 100, ascent -28, descent 7 and bottom 40 this gives 89 - 20
            // = 69, so the drawable's center lands on 89.
            canvas.translate(x, (float) (((((fm.descent + y) + y) + fm.ascent) / 2) - (b.getBounds().bottom / 2)));
            b.draw(canvas);
            canvas.restore();
        }
    }
}
