/*
 * Wraps one child view and reports a height shorter than the child's by the value that child's
 * getSpaceExtra returns. onMeasure measures the first child with the container's own specs and
 * subtracts that value. onLayout then places the child at the origin with the container's reduced
 * size. Any further children are neither measured nor laid out here.
 */
package com.netease.gl.glbase.ui.widget.supportEmojiTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

/**
 * <p>Description: 作为提供LineSpaceExtra的情况下, 给TextView底部添加了多余高度
 * 使用本控件中进行结构的中转重建半包调用点的结构
 * </p>
 *
 */
public class LineSpaceExtraContainer extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LineSpaceExtraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 74256, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Throws instead of measuring when there is no child or the first child does not implement
        // IGetLineSpaceExtra, so the container must be declared with such a view first.
        if (getChildCount() < 1) {
            throw new IllegalStateException(Util.d(""));
        }

        View childAt = getChildAt(0);
        if (!(childAt instanceof IGetLineSpaceExtra)) {
            throw new IllegalStateException(Util.d(""));
        }

        childAt.measure(widthMeasureSpec, heightMeasureSpec);

        // Example: a child measured at 120 with a space extra of 8 gives the container a height of
        // 112, while the width stays the child's.
        setMeasuredDimension(childAt.getMeasuredWidth(), childAt.getMeasuredHeight() - ((IGetLineSpaceExtra) childAt).getSpaceExtra());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 74257, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getChildCount() < 1) {
            throw new IllegalStateException(Util.d(""));
        }

        View childAt = getChildAt(0);
        // The child is laid out with the container's reduced size rather than its own measured
        // height, so its bottom is cut by the space extra.
        childAt.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
