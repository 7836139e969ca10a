/*
 * Enlarges the tappable area of a view by installing a TouchDelegate on its parent. The delegate's
 * rectangle is the view's hit rectangle grown by size pixels on every side. It is computed in a
 * Runnable posted to the parent, so the bounds are read on a later pass of the UI thread, not
 * during the call. Any exception, whether from the call or from the Runnable, is only logged.
 */
package com.netease.gl.service.base.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 扩大View点击区域
 */
public class ExpandTouchAreaUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 扩大控件的点击区域
     * @param touchView 需要触摸控件
     * @param size 扩大点击区域大小
     */
    public static void expandTouchArea(final View touchView, final int size) {
        if (PatchProxy.proxy(new Object[]{touchView, new Integer(size)}, null, changeQuickRedirect, true, 91886, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null view, or a parent that is not a View, makes the call do nothing.
        if (touchView == null) return;
        try {
            if (touchView.getParent() != null && (touchView.getParent() instanceof View)) {
                final View parentView = (View) touchView.getParent();
                // Posting defers the measurement until after the current message, by which point
                // the view has normally been laid out. Before layout the hit rect would be all
                // zeros.
                parentView.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91887, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            Rect rect = new Rect();
                            // getHitRect gives bounds in the parent's coordinates, which is what
                            // the parent's TouchDelegate expects. With size 10, a rect of
                            // 0,0,100,50 becomes -10,-10,110,60. A negative size shrinks the area.
                            touchView.getHitRect(rect);
                            rect.top -= size;
                            rect.bottom += size;
                            rect.left -= size;
                            rect.right += size;
                            // A view holds only one TouchDelegate, so expanding a second child of
                            // the same parent replaces the first child's delegate.
                            parentView.setTouchDelegate(new TouchDelegate(rect, touchView));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
