/*
 * Builds the honor icon binding by collecting the root and five id'd views in one mapBindings
 * pass, passing them to the parent constructor and marking itself dirty. A single long dirty flag
 * is its only mutable state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, all under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemHonorDialogIconLayoutBindingImpl extends ItemHonorDialogIconLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why
     * mapBindings is asked for 6 slots for 5 ids.
     */
    @Nullable

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_honor_default_bg, 1);
        sViewsWithIds.put(R.id.iv_honor_default_icon, 2);
        sViewsWithIds.put(R.id.iv_honor_selected_bg, 3);
        sViewsWithIds.put(R.id.iv_honor_icon_selected, 4);
        sViewsWithIds.put(R.id.tv_weared, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1 so all bits are set and the binding counts as pending even before invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemHonorDialogIconLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemHonorDialogIconLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order, not index order: ivHonorIconSelected takes
        // bindings[4] and ivHonorSelectedBg takes bindings[3], matching the ids above.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (TextView) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded Robust patch may take over this call.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 30288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any variable id while storing nothing, and executeBindings only clears the
     * flag, since no view here is bound to data.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
