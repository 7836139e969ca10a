/*
 * Makes a PreferenceActivity swipe-back capable by owning a SwipeBackActivityHelper and forwarding
 * lifecycle steps and swipe controls to it. onCreate builds the helper and its layout, and
 * onPostCreate attaches that layout. The gesture methods act on the same layout, so they need
 * onCreate to have run first. As in the helper, each override first lets the PatchProxy hook
 * answer the call.
 */
package com.netease.gl.glbase.ui.widget.swipebacklayout.lib.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SwipeBackActivityHelper mHelper;

    @Override
    public View findViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false,
                74361, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View v = super.findViewById(id);
        // Falls back to the swipe-back layout only when the normal lookup finds nothing and the
        // helper exists. While super.onCreate runs, the helper is still null, so no fallback
        // happens then.
        return (v != null || this.mHelper == null) ? v : this.mHelper.findViewById(id);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74362, new Class[0],
                SwipeBackLayout.class);
        return result.isSupported ? (SwipeBackLayout) result.result : this.mHelper.getSwipeBackLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 74359,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // getSwipeBackLayout, scrollToFinishActivity and setSwipeBackEnable throw a
        // NullPointerException if they are called before this line runs.
        this.mHelper = new SwipeBackActivityHelper(this);
        this.mHelper.onActivityCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 74360,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        // Runs after super.onPostCreate, so the activity's own post-create work is done before the
        // layout is attached.
        this.mHelper.onPostCreate();
    }

    @Override
    public void scrollToFinishActivity() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74364, new Class[0], Void.TYPE)
                .isSupported) {
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // The boolean is passed to the hook boxed as a Byte of 1 or 0.
        if (!PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 74363, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }
}
