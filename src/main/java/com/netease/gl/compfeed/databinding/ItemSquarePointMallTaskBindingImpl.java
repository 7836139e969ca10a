/*
 * Builds the task binding from an inflated tree. mapBindings fills a three-slot array, with the
 * tree root in slot 0 and the two id-registered views in slots 1 and 2, and the parent receives
 * them in its own parameter order. The constructor then clears the root's mapping tag, links the
 * binding to the root and invalidates. There are no variables, so bindings only toggle the dirty
 * flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSquarePointMallTaskBindingImpl extends ItemSquarePointMallTaskBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 is background and slot 2 is view_flipper; slot 0 is left for the root view
        // itself.
        sparseIntArray.put(R.id.background, 1);
        sparseIntArray.put(R.id.view_flipper, 2);
    }

    public ItemSquarePointMallTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root2) {
        // Three slots: the tagged root plus the two ids above.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 3, sIncludes, sViewsWithIds));
    }

    private ItemSquarePointMallTaskBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // Argument order follows the parent: background from slot 1, the root ConstraintLayout
        // from slot 0, the ViewFlipper from slot 2.
        super(bindingComponent, root2, 0, (View) bindings[1], (ConstraintLayout) bindings[0], (ViewFlipper) bindings[2]);
        this.mDirtyFlags = -1;
        // This uses the inherited root field, which was just set from slot 0, not the root2
        // parameter; the tag that mapBindings read is removed before the binding is attached.
        root.setTag(null);
        setRootTag(root2);
        // Leaves mDirtyFlags at 1 and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without keeping them.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; this only marks the binding as up to date.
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
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 30853, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Any non-zero value counts as pending in hasPendingBindings.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }
}
