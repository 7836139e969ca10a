/*
 * Binds the views of the creation ability card layout to typed fields: the root
 * ShadowCardConstraintLayout, five TextViews and a SelfPageBubbleTipView, each found by id. The
 * constructor collects the views into a slot array, passes them to the superclass, tags the root
 * and marks the binding dirty. The layout declares no variables or observed fields, so
 * executeBindings only clears that dirty state.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutCreationAbilityCardBindingImpl extends LayoutCreationAbilityCardBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // 1 to 6 plus the root give the array size of 7 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_creation_title, 1);
        sViewsWithIds.put(R.id.tv_creation_data_center, 2);
        sViewsWithIds.put(R.id.tv_creation_hot_feed, 3);
        sViewsWithIds.put(R.id.tv_creation_activity, 4);
        sViewsWithIds.put(R.id.tv_creation_guide, 5);
        sViewsWithIds.put(R.id.view_creation_bubble_tip, 6);
    }
    // views
    @NonNull
    private final com.netease.gl.self.ui.view.ShadowCardConstraintLayout mboundView0;

    public LayoutCreationAbilityCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCreationAbilityCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order: slot 4
        // (tv_creation_activity) goes first and slot 1 (tv_creation_title) goes fifth. Any change
        // to sViewsWithIds must be matched by changes to these indexes.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.self.ui.view.SelfPageBubbleTipView) bindings[6]
            );
        this.mboundView0 = (com.netease.gl.self.ui.view.ShadowCardConstraintLayout) bindings[0];
        // The root's tag is cleared here so that setRootTag can then store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports the call as supported, the patched code replaces this body,
        // and neither the dirty flag nor the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72745, new Class[0], Void.TYPE).isSupported) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
