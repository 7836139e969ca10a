/*
 * A toolbar that draws a divider line along its bottom edge, through a DividerHelper created in
 * each constructor.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class CustomToolbar extends Toolbar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built with the view's context in each constructor, so the divider color is resolved once, at
     * construction.
     */
    private DividerHelper mDividerHelper;

    public CustomToolbar(Context context) {
        super(context);
        this.mDividerHelper = new DividerHelper(context);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mDividerHelper = new DividerHelper(context);
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mDividerHelper = new DividerHelper(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 91158, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.dispatchDraw(canvas);
            // Runs after super.dispatchDraw, so the divider is painted over the children rather
            // than beneath them.
            this.mDividerHelper.draw(this, canvas);
        }
    }
}
