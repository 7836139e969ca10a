/*
 * A LinearLayout whose background is painted by a GradientImpl made in the constructor, which also
 * enables drawing. onDraw lets the layout draw first and then runs the painter.
 */
package com.netease.gl.service.base.ui.widget.gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GradientLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IAppendDraw mIAppendDraw;

    public GradientLinearLayout(Context context) {
        this(context, null);
    }

    public GradientLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mIAppendDraw = new GradientImpl();
        mIAppendDraw.onCreate(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 91273, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Called after super.onDraw, so the fill covers whatever the base class drew in onDraw,
        // while child views are drawn afterwards and stay on top.
        mIAppendDraw.onDraw(this, canvas);
    }

    /**
     * Toggles the top divider strip and invalidates so the next onDraw uses it; the cast holds
     * because the constructor always assigns a GradientImpl.
     */
    public void redraw(boolean drawTopLine) {
        if (PatchProxy.proxy(new Object[]{new Byte(drawTopLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91272, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((GradientImpl) mIAppendDraw).setDrawTopLine(drawTopLine);
        invalidate();
    }
}
