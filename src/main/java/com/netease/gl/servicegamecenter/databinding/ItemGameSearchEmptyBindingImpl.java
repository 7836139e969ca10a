/*
 * Concrete binding for the empty search result item. It maps the root RelativeLayout and the
 * id-tagged ImageView into a two-slot array and passes the image to the parent. The root is kept
 * in a private field. Since nothing is bound, mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGameSearchEmptyBindingImpl extends ItemGameSearchEmptyBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // empty_iv occupies slot 1 of the mapped array, and slot 0 is the root.
        sViewsWithIds.put(R.id.empty_iv, 1);
    }
    // pending-rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemGameSearchEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: the root and the ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGameSearchEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 goes to the parent, cast to ImageView. Slot 0 is cast to RelativeLayout just
        // below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // PATCH_BEGIN
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PATCH_END
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0, which keeps the binding pending
                // until executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value.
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
                // There is nothing to write into the views, so running the bindings only resets
                // the flags.
                mDirtyFlags = 0;
        }
    }
}
