/*
 * TextView that reduces its measured height by the gap left below the last line's glyph descent,
 * so the view ends where the last line's letters end. onMeasure takes the parent's measurement and
 * subtracts the value getLastLineSpace computes from the current layout.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LastLineNoSpaceTextView extends AppCompatTextView {
    public LastLineNoSpaceTextView(Context context) {
        this(context, null);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Rect mRect = new Rect();

    public int getLastLineSpace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91200, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // With no lines the index is -1, and the method reports no space to trim.
        int lines = getLineCount() - 1;
        if (lines >= 0) {
            Layout layout = getLayout();
            int lineTop = getLineBounds(lines, mRect);
            // only trim when the whole layout fits the measured height
            if (getMeasuredHeight() == layout.getHeight()) {
                Paint.FontMetricsInt fontMetricsInt = layout.getPaint().getFontMetricsInt();
                // getLineBounds returns the line's baseline and fills mRect with the line box. The
                // result is the distance from baseline plus descent down to the box bottom: for
                // example, bottom 120, baseline 100 and descent 8 give 12.
                return mRect.bottom - (lineTop + fontMetricsInt.descent);
            }
            return 0;
        }
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 91199, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specHeight = getMeasuredHeight();
        int space = getLastLineSpace();
        // Width is unchanged and height shrinks by the gap, for example 120 minus 12 gives 108.
        setMeasuredDimension(getMeasuredWidth(), specHeight - space);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
