/*
 * Implements the milestone item binding: it maps the layout's views into an array by index, passes
 * them to the abstract parent in its constructor order, and keeps the root ConstraintLayout
 * itself. No variables or expressions are bound here, so the binding work comes down to the dirty
 * state in mDirtyFlags. invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero, each under a lock on this.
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

public class ItemMergeRedPacketMilestoneBindingImpl extends ItemMergeRedPacketMilestoneBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 has every bit set, so a new instance already counts as pending. If a patch handles
     * invalidateAll and skips its body, the flag stays at -1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.v_background, 1);
        sViewsWithIds.put(R.id.iv_highlight, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.v_mask, 5);
        sViewsWithIds.put(R.id.iv_finish, 6);
        sViewsWithIds.put(R.id.iv_lock, 7);
        sViewsWithIds.put(R.id.tv_action, 8);
        sViewsWithIds.put(R.id.tv_value, 9);
    }

    public ItemMergeRedPacketMilestoneBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and fills a 10-slot array using sViewsWithIds, with no
        // included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemMergeRedPacketMilestoneBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The indexes follow sViewsWithIds. For example, iv_finish is at 6 and becomes ivFinish,
        // the first view argument, while v_background is at 1 and becomes vBackground.
        super(dataBindingComponent, view, 0, (ImageView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[9], (View) bindings[1], (View) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // This clears the root's tag, which was used to identify the layout during mapping;
        // setRootTag then records this binding on the view.
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to any view, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0;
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

    public void invalidateAll() {
        // If a patch handles the call, neither the flag update nor the rebind request happens
        // here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30377, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the super call passes 0, so a field change
        // is never acted on.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
