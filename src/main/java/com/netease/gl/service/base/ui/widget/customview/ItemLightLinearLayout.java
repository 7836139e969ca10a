/*
 * LinearLayout that, while its light flag is set (true by default), paints a top strip through its
 * own ItemLightHelper after its children are drawn. Each constructor creates a separate helper,
 * and callers switch the strip on or off with setLight, which schedules a redraw.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemLightLinearLayout extends LinearLayout {

    private ItemLightHelper mItemLightHelper;

    public ItemLightLinearLayout(Context context) {
        super(context);
        mItemLightHelper = new ItemLightHelper(context);
    }

    public ItemLightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemLightHelper = new ItemLightHelper(context);
    }

    public ItemLightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemLightHelper = new ItemLightHelper(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 91190, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Children are drawn first so the strip sits above them instead of being painted over.
        super.dispatchDraw(canvas);
        if (mLight) {
            mItemLightHelper.draw(this, canvas);
        }
    }

    /**
     * Starts true, so a new layout shows the strip until setLight(false) is called.
     */
    private boolean mLight = true;

    public boolean isLight() {
        return mLight;
    }

    public void setLight(boolean light) {
        if (PatchProxy.proxy(new Object[]{new Byte(light ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91191, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mLight = light;
        // postInvalidate only queues a redraw, so the setter can be called off the UI thread and
        // the change shows on the next frame.
        postInvalidate();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
