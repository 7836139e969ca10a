/*
 * Attaches a binding to an already inflated strategy search view tree. A static table maps seven
 * view ids to slots 1 to 7, and mapBindings fills an eight-slot array in which slot 0 is the root.
 * The private constructor casts each slot and hands it to the superclass. Nothing is bound to
 * variables or observable fields, so the only changing state is mDirtyFlags: the constructor and
 * invalidateAll set it, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.search.widget.SearchParentLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentSearchStrategyDualBindingImpl extends FragmentSearchStrategyDualBinding {
    /**
     * Passed to PatchProxy.proxy in invalidateAll; when the proxy reports isSupported, that method
     * returns before touching the dirty flags.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; every slot number here must stay below
     * the count of 8 given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static  {
        sViewsWithIds = new android.util.SparseIntArray();
        FragmentSearchStrategyDualBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar_view, 1);
        FragmentSearchStrategyDualBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_toolbar_placeholder, 2);
        FragmentSearchStrategyDualBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.empty_view, 3);
        FragmentSearchStrategyDualBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_parent, 4);
        FragmentSearchStrategyDualBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_filter_loading, 5);
        FragmentSearchStrategyDualBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_filter_loading, 6);
        FragmentSearchStrategyDualBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_divider, 7);
    }

    /**
     * Root of the inflated tree, taken from slot 0 rather than from the id table.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Nonzero means a rebind is pending; every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags;

    public FragmentSearchStrategyDualBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                FragmentSearchStrategyDualBindingImpl.sIncludes,
                FragmentSearchStrategyDualBindingImpl.sViewsWithIds));
    }

    /**
     * bindings[0] is the root and the rest follow sViewsWithIds, so R.id.empty_view lands in slot
     * 3 and is cast to ListItemLoadWidget, and R.id.status_bar_view lands in slot 1 as
     * StatusBarView.
     */
    private FragmentSearchStrategyDualBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ListItemLoadWidget) bindings[3],
                (FrameLayout) bindings[5],
                (android.widget.ImageView) bindings[6],
                (SearchParentLayout) bindings[4],
                (StatusBarView) bindings[1],
                (View) bindings[7],
                (View) bindings[2]);
        // Starts with every bit set, so hasPendingBindings is already true even if invalidateAll
        // returns early through the proxy.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's view tag after mapBindings has used it to find the root.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so a later lookup on that view finds this instance.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy handles the call, the flags keep their value and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, FragmentSearchStrategyDualBindingImpl.changeQuickRedirect, false, 29006, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (this) {
            // A single dirty bit is enough because no variable or field is bound.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which is what brings the flags back to zero.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable is held; every id is accepted and the value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The superclass was given 0 local fields, so no field change can mark the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags, because there are no binding expressions to evaluate.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
