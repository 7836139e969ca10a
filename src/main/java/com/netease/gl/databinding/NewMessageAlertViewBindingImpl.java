/*
 * Concrete binding for the new-message alert layout. A seven-slot array of views is collected from
 * the inflated tree and passed, cast to widget types, to the abstract parent, while the CardView
 * root is kept privately. With no variables or observable fields, the dirty flag only records that
 * a rebind is pending until executeBindings clears it.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class NewMessageAlertViewBindingImpl extends NewMessageAlertViewBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 hold the views with ids and slot 0 the root, hence seven entries in
     * mapBindings; tv_title goes to slot 3 and becomes the parent's tvTitle.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_avatar, 1);
        sViewsWithIds.put(R.id.main_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.ll_right, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public NewMessageAlertViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewMessageAlertViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent parameters follow the order of its fields, so slot 5 (ll_right) is passed
        // before slot 2 (main_content).
        super(bindingComponent, root, 0
            , (com.netease.gl.common.ui.NimRecentContactAvatar) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces one scheduled pass so the binding starts out in a consistent state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value reads as pending; one bit is used since no variables exist.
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
        // No observable fields were registered (count 0), so nothing here can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set means the binding is pending until the constructor's invalidateAll narrows the
     * value to one bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
