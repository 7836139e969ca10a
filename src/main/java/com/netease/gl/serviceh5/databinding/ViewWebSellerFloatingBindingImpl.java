/*
 * Concrete binding for the seller floating layout. Two view ids get the slots 1 and 2, mapBindings
 * fills a three-slot array, and the constructor casts slots 2 and 1 into the parent's fields and
 * keeps slot 0 as the root ConstraintLayout. Nothing is bound, so mDirtyFlags only marks a pending
 * rebind, set by invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.serviceh5.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceh5.R;

public class ViewWebSellerFloatingBindingImpl extends ViewWebSellerFloatingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        // sIncludes is null since nothing is included. The head portrait goes to slot 1 and the
        // contact view to slot 2.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIncludes = includedLayouts;
        sViewsWithIds = sparseIntArray;
        sViewsWithIds.put(R.id.iv_floating_head_portrait, 1);
        sViewsWithIds.put(R.id.iv_floating_contact_talent, 2);
    }

    public ViewWebSellerFloatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewWebSellerFloatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView comes from slot 2 and the ImageView from slot 1, matching the puts above.
        // Swapping either index makes its cast fail.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1]);
        // All bits are set until the invalidateAll call below sets the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // If the hook reports isSupported, neither the flag change nor the rebind request happens.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111410, new Class[0], Void.TYPE).isSupported) {
            // The write is locked against concurrent hasPendingBindings and executeBindings.
            // requestRebind is made after the lock is released.
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change can trigger a rebind.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so executing only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
