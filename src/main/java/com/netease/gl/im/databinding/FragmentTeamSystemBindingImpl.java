/*
 * Concrete binding for the team system layout. Three view ids get slots 1 to 3, and the public
 * constructor maps the inflated tree into a 4-slot array. The private constructor casts those
 * slots to typed views for the superclass. A dirty flag, set by invalidateAll and cleared by
 * executeBindings, is the only state; with no variables or observed fields, nothing else is bound.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentTeamSystemBindingImpl extends FragmentTeamSystemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks everything dirty before the first pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootLayout;
    static {
        // Slot 0 belongs to the FrameLayout root; these numbers must agree with the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }
    public FragmentTeamSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus refresh_layout, recycler_view and empty_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTeamSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is emptyView, recyclerView, refreshLayout, so the slots are passed
        // as 3, 2, 1.
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
            , (com.netease.gl.glbase.ui.widget.CustomRecyclerView) bindings[2]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles the call replaces the flag update and the rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
