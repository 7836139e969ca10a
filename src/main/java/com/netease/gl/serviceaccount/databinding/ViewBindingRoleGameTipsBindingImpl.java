/*
 * Fills in the abstract game-tips binding from an inflated view. mapBindings fills six slots: the
 * root ConstraintLayout in slot 0 and five views whose ids sViewsWithIds assigns to slots 1 to 5.
 * The private constructor casts each slot into the matching parent field and keeps the root
 * privately. With no variables or observed fields, binding only tracks a dirty flag: the
 * constructor and invalidateAll mark it, and executeBindings clears it.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.serviceaccount.R;

public class ViewBindingRoleGameTipsBindingImpl extends ViewBindingRoleGameTipsBinding {
    /**
     * Hook for this class only, checked in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending: -1 at construction, 1 after invalidateAll, 0 after
     * executeBindings; always accessed under the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot 1 title, 2 sub title, 3 privilege, 4 game action view, 5 continue bind; the
        // constructor's casts depend on these numbers.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.tv_sub_title, 2);
        sparseIntArray.put(R.id.iv_privilege, 3);
        sparseIntArray.put(R.id.game_action_view, 4);
        sparseIntArray.put(R.id.tv_continue_bind, 5);
    }

    public ViewBindingRoleGameTipsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: the root plus five mapped ids, with no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views, so executing bindings only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // If a redirect handles this call, neither the flag nor a rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever needs a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; any id is ignored and reported as set.
        return true;
    }

    private ViewBindingRoleGameTipsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the indices read 4, 3, 5, 2, 1;
        // reordering sViewsWithIds without changing these casts would put a view in the wrong
        // field or fail the cast.
        super(dataBindingComponent, view, 0, (ItemGameActionView) bindings[4], (ImageView) bindings[3], (TextView) bindings[5], (EllipsisTextView) bindings[2], (EllipsisTextView) bindings[1]);
        // Starting at -1 keeps hasPendingBindings true even if a redirect skips invalidateAll's
        // body.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the marker tag on the root, then setRootTag stores this binding on the view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
