/*
 * Concrete binding in which the root view itself is the cover image. No view is looked up by id,
 * so mapBindings fills one slot. The constructor stores that root as ivCover, clears its tag,
 * records this binding on it and calls invalidateAll. The dirty flag then follows the same cycle:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemComponentRoleLynxHolderLoadingBindingImpl extends ItemComponentRoleLynxHolderLoadingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Non-zero from the start, so the binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public ItemComponentRoleLynxHolderLoadingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29904, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is no change to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ItemComponentRoleLynxHolderLoadingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings[0] is the root itself. The cast throws ClassCastException if the root is not a
        // RoundedImageView.
        super(dataBindingComponent, view, 0, (RoundedImageView) bindings[0]);
        // ivCover is the root, so this clears the root's tag before setRootTag stores this binding
        // on it.
        this.ivCover.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
