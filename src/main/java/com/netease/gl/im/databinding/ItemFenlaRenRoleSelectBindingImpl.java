/*
 * Concrete binding for a row layout whose LinearLayout root holds one image and two text views.
 * The static table gives each child id a slot, the public constructor has mapBindings fill a
 * four-slot array and passes the views on to the parent, and one dirty-flag word records whether a
 * rebind is pending. No variables or observable fields are bound, so a rebind only clears the
 * flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemFenlaRenRoleSelectBindingImpl extends ItemFenlaRenRoleSelectBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indices into the array that mapBindings fills; index 0 is the root, so ids
        // start at 1 and the size passed below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nick, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
    }

    /**
     * Starts at -1 (all bits set), so a rebind counts as pending even before invalidateAll runs;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public ItemFenlaRenRoleSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFenlaRenRoleSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, not slot numbers: slot 1, then root slot 0,
        // then slot 3 ahead of slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The root's plain tag is cleared before setRootTag attaches this binding to the root.
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the redirect hook reports this call supported, the flags and the rebind request are
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78311, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                mDirtyFlags = 1L;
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
    public void  executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
