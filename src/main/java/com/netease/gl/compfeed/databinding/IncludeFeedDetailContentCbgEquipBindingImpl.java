/*
 * Concrete binding for the CBG equip layout. It maps three views by slot, keeps the
 * ConstraintLayout root in mboundView0, and hands the list and the text view to the superclass.
 * With no variables or observable fields, binding work comes down to clearing mDirtyFlags.
 * invalidateAll sets bit 0 and requests a rebind, and hasPendingBindings reports any non-zero
 * flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeFeedDetailContentCbgEquipBindingImpl extends IncludeFeedDetailContentCbgEquipBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts, so this is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only two ids are mapped, to slots 1 and 2; slot 0 is the root, which is why the array
        // size given to mapBindings is 3.
        sViewsWithIds.put(R.id.cbg_equip_list, 1);
        sViewsWithIds.put(R.id.tv_fav, 2);
    }

    /**
     * Root view of this layout, which has no matching public field in the superclass.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeFeedDetailContentCbgEquipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludeFeedDetailContentCbgEquipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The root sits in slot 0 and must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces this body, so the flag is left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Bit 0 is the only flag used; it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to push into the views, so clearing the flag is the whole bind. Unlike
        // invalidateAll, this method never consults PatchProxy.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
