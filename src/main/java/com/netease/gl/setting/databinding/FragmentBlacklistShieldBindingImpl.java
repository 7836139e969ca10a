/*
 * Binds a layout whose root is a FrameLayout holding a refresh layout and a RecyclerView, and it
 * declares no data variables. The public constructor has mapBindings walk the inflated tree into a
 * three-slot array. The private constructor passes slots 1 and 2 to the superclass and then marks
 * everything dirty. mDirtyFlags is guarded by the instance lock; hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.netease.gl.setting.databinding;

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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.setting.R;

public class FragmentBlacklistShieldBindingImpl extends FragmentBlacklistShieldBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so a binding is pending from the start; invalidateAll narrows it
     * to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these ids start at 1.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FragmentBlacklistShieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root plus the two ids registered in sViewsWithIds; adding an id
        // there needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentBlacklistShieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slots in sViewsWithIds: slot 2 is the RecyclerView and slot 1
        // the refresh layout.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (GLRefreshLayout) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field and the root tag
        // are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, it has handled it, and both the flag
        // update and the rebind request are skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132326, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flag, since there are no variable values to write into the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
