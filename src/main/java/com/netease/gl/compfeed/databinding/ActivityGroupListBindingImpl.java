/*
 * Concrete binding for the group list screen. mapBindings fills a seven-slot array (root at 0, six
 * views with ids at 1 to 6), and the private constructor casts those slots into the fields of
 * ActivityGroupListBinding. The root then gets this binding as its tag. mDirtyFlags, guarded by
 * synchronized(this), is the only changing state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it. No variables or observable fields
 * are bound, so a rebind only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityGroupListBindingImpl extends ActivityGroupListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * -1L is nonzero, so the binding counts as pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Slot numbers for mapBindings; slot 0 is taken by the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.toolbar, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.recycler_view, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.load_widget, 6);
    }

    public ActivityGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six ids; index 6, the load widget, needs the seventh slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor: load widget (6), recycler view (5), refresh
        // layout (4), status bar (1), toolbar (2), title (3).
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // An isSupported result from the proxy skips both setting the flag and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the binding pass does, since no view receives a value.
            mDirtyFlags = 0;
        }
    }
}
