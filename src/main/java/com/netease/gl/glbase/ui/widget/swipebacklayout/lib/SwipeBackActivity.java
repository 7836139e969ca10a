/*
 * An Activity base that adds swipe-to-finish through a SwipeBackActivityHelper whenever
 * supportSwipeBack returns true, which it does by default. onCreate builds the helper and enables
 * edge tracking, onPostCreate lets the helper finish setup, and onDestroy releases it.
 * findViewById falls back to the helper when the normal lookup misses. Each lifecycle and swipe
 * method checks supportSwipeBack first, except getSwipeBackLayout, which throws when swipe back is
 * off. isResume is true only between onResume and onPause.
 */
package com.netease.gl.glbase.ui.widget.swipebacklayout.lib;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.view.LifeActivity;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.app.SwipeBackActivityBase;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.app.SwipeBackActivityHelper;
import com.netease.xcrash.Util;

public class SwipeBackActivity extends LifeActivity implements SwipeBackActivityBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onCreate, and it stays null for subclasses whose supportSwipeBack returns false.
     */
    private SwipeBackActivityHelper mHelper;

    private boolean isResume;

    @Override
    public <T extends View> T findViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 74274, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // With swipe back off, this is a plain activity lookup.
        if (!supportSwipeBack())
            return super.findViewById(id);
        T v = super.findViewById(id);
        // A miss in the activity's own tree is retried through the helper, as long as onCreate has
        // already created it.
        if (v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return v;
    }

    public boolean isResume() {
        return isResume;
    }

    /**
     * Subclasses may return false, but the value must not change over the lifecycle, because
     * onPostCreate and onDestroy dereference mHelper whenever it returns true.
     */
    public boolean supportSwipeBack() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 74270, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (!supportSwipeBack()) {
            return;
        }
        mHelper = new SwipeBackActivityHelper(this);
        // The helper is created and told of the activity's creation right after super.onCreate,
        // before any layout access below.
        mHelper.onActivityCreate();
        if (getSwipeBackLayout() != null) {
            // Passes 1 to setEdgeTrackingEnabled once the helper provides a layout.
            getSwipeBackLayout().setEdgeTrackingEnabled(1);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (!supportSwipeBack()) {
            return;
        }
        // Only reached when supportSwipeBack is true, where onCreate has set mHelper.
        mHelper.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Cleared after super.onPause, so the flag tracks the foreground state that isResume()
        // reports.
        isResume = false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 74271, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        if (!supportSwipeBack()) {
            return;
        }
        mHelper.onPostCreate();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        isResume = true;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74276, new Class[0], SwipeBackLayout.class);
        if (result.isSupported) {
            return (SwipeBackLayout) result.result;
        }
        if (!supportSwipeBack()) {
            // Callers must check supportSwipeBack first, since there is no layout to return when
            // it is false.
            throw new IllegalStateException(Util.d(""));
        }
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 74277, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!supportSwipeBack()) {
            return;
        }
        // Turns the swipe gesture on the helper's layout on or off.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!supportSwipeBack()) {
            return;
        }
        // The activity is converted to translucent before the layout starts its finishing scroll.
        ConvertActivityUtil.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
