/*
 * A RelativeLayout that draws a one-pixel divider across its bottom edge after its children, using
 * a DividerHelper made in each constructor.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DividerRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the divider color read at construction; this class never calls setDividerColor on it,
     * so the color is not refreshed.
     */
    private DividerHelper mDividerHelper;

    public DividerRelativeLayout(Context context) {
        super(context);
        this.mDividerHelper = new DividerHelper(context);
    }

    public DividerRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mDividerHelper = new DividerHelper(context);
    }

    public DividerRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mDividerHelper = new DividerHelper(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 91161, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.dispatchDraw(canvas);
            // Drawing after super.dispatchDraw places the divider above any child that reaches the
            // bottom edge.
            this.mDividerHelper.draw(this, canvas);
        }
    }
}
