/*
 * Gives an activity a swipe-back container: it clears the window background, inflates a
 * SwipeBackLayout, then attaches it to the activity and later detaches it. Callers must run
 * onActivityCreate, onPostCreate and onDestroy in that order, because the last two dereference the
 * layout that the first one creates. Each method first offers the call to the PatchProxy hook and
 * returns the hook's result when the hook reports it as supported.
 */
package com.netease.gl.glbase.ui.widget.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackLayout;
import com.netease.glbase.R;

public class SwipeBackActivityHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity mActivity;
    /**
     * Null before onActivityCreate and after onDestroy; findViewById returns null in both of those
     * states.
     */
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.mActivity = activity;
    }

    public View findViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false,
                74355, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (this.mSwipeBackLayout != null) {
            return this.mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return this.mSwipeBackLayout;
    }

    public void onActivityCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74353, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        this.mActivity.getWindow().getDecorView().setBackgroundResource(0);
        // A ColorDrawable of 0 is fully transparent, so whatever lies behind the window shows
        // while the layout is dragged away.
        this.mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Inflated without a parent; the root of the layout resource must be a SwipeBackLayout, or
        // this cast throws.
        this.mSwipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this.mActivity).inflate(R.layout.swipeback_layout, null, false);
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74356, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        this.mActivity = null;
        this.mSwipeBackLayout.dettachToActivity();
        this.mSwipeBackLayout = null;
    }

    public void onPostCreate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74354, new Class[0], Void.TYPE)
                .isSupported) {
            this.mSwipeBackLayout.attachToActivity(this.mActivity);
        }
    }
}
