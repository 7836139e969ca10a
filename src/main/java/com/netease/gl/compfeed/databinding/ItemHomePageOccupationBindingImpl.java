/*
 * Concrete binding for item_home_page_occupation, with no variables and no observed fields. The
 * layout root is the ConstraintLayout itself, so it becomes the parent's vLayout and no separate
 * root field exists. mapBindings fills three slots: the root at 0, occupation_name at 1 and iv_tag
 * at 2. The constructor clears the root tag, registers on the root and marks the binding dirty.
 * mDirtyFlags, read and written under the instance lock, tracks whether a bind pass is pending.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public class ItemHomePageOccupationBindingImpl extends ItemHomePageOccupationBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Index 0 is reserved for the root, hence the array size of 3 in mapBindings.
        sViewsWithIds.put(R.id.occupation_name, 1);
        sViewsWithIds.put(R.id.iv_tag, 2);
    }

    public ItemHomePageOccupationBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemHomePageOccupationBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The parent's argument order is ImageView, TextView, ConstraintLayout, so slot 2 comes
        // first. The casts must match the static-block indices or construction throws
        // ClassCastException.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[0]);
        // All bits set, so a pass stays pending even if invalidateAll is replaced through
        // PatchProxy.
        this.mDirtyFlags = -1;
        // Clears the layout's data binding tag on the root, which is vLayout, after mapBindings
        // has read it.
        this.vLayout.setTag((Object) null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy takes the call, the flag is not set and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30284, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Requested outside the lock. ViewDataBinding schedules the pass that reaches
            // executeBindings.
            requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything, because no variables exist in this
        // binding.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view values to write, so clearing the flag completes the pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because localFieldCount is 0.
        return false;
    }
}
