/*
 * Concrete binding for the search feed bottom layout. It finds the root ConstraintLayout and seven
 * tagged views in one pass, passes the seven to the parent's fields, and tracks only whether a
 * rebind is pending. The layout has no variables or observed fields, so executeBindings only
 * clears mDirtyFlags. The constructor ends by invalidating, which schedules the first rebind. All
 * access to mDirtyFlags is guarded by this object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IncludeSearchFeedBottomBindingImpl extends com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding  {
    // Robust patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indexes into the bindings array, with 0 reserved for the root view.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.avatar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_vip, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_name, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_date, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_repost, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_comment, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_like, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncludeSearchFeedBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludeSearchFeedBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // tv_comment sits in slot 6 but is the third view argument, so bindings[6] becomes
        // tvComment.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    // A supported patch replaces the whole method, including the flag reset and the rebind
    // request.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29740, new Class[0], Void.TYPE).isSupported) {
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
            // Any nonzero value, including the initial -1, means a rebind is still due.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flag is the entire bind.
            mDirtyFlags = 0;
        }
    }
}
