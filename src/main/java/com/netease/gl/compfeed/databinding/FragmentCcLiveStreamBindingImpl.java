/*
 * Builds the live-stream binding from views located by ViewDataBinding.mapBindings, keeping the
 * root FrameLayout privately and passing the refresh layout, recycler view and load widget to the
 * parent. Pending work is tracked in one dirty-flag word under the instance lock. There are no
 * variables or observed fields, so executeBindings only resets that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLArrowRefreshLayout;

public class FragmentCcLiveStreamBindingImpl extends FragmentCcLiveStreamBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout includes no nested binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns id-mapped views to slots 1–3 of the mapped array. The root occupies slot 0 without
     * an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is non-zero, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.load_widget, 3);
    }

    public FragmentCcLiveStreamBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four slots: the root, then the refresh layout, recycler view and load widget.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FragmentCcLiveStreamBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Reorders the slots into the parent's parameter order: load widget from slot 3, recycler
        // view from slot 2, refresh layout from slot 1.
        super(dataBindingComponent, view, 0, (ListItemLoadWidget) bindings[3], (RecyclerView) bindings[2], (GLArrowRefreshLayout) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after the root's plain tag is cleared.
        setRootTag(view);
        // Comes after every field is set, so the requested rebind finds the binding complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy handles the call, nothing below runs: no dirty bit is set and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28534, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // A single bit is enough because this binding has no per-variable dirty state.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is accepted and its value dropped, and true is returned, because the
        // layout has no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is zero, so this never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is all a rebind does.
            this.mDirtyFlags = 0;
        }
    }
}
