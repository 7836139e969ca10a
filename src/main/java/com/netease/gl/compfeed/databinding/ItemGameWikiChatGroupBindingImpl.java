/*
 * Concrete binding for the wiki chat group layout, which has no data variables and whose root is
 * itself a named view, the ShadowLayout in slot 0. sViewsWithIds gives eleven other named views
 * slots 1 to 11. mapBindings fills a 12-slot array from the root, and the constructor casts those
 * slots into the parent's fields. Binding work is limited to setting and clearing mDirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemGameWikiChatGroupBindingImpl extends ItemGameWikiChatGroupBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The highest slot is 11, so mapBindings needs an array of 12, with the root at slot 0.
        sViewsWithIds.put(R.id.layout_group_info, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_group_name, 3);
        sViewsWithIds.put(R.id.layout_label, 4);
        sViewsWithIds.put(R.id.tv_group_active_label, 5);
        sViewsWithIds.put(R.id.tv_group_label_1, 6);
        sViewsWithIds.put(R.id.tv_group_label_2, 7);
        sViewsWithIds.put(R.id.tv_group_label_3, 8);
        sViewsWithIds.put(R.id.tv_action, 9);
        sViewsWithIds.put(R.id.tv_group_desc, 10);
        sViewsWithIds.put(R.id.tv_member_num, 11);
    }

    /**
     * Holds a single dirty state; -1L at start and 0x1L after invalidateAll both read as pending,
     * because only zero means clean.
     */
    private long mDirtyFlags = -1L;

    public ItemGameWikiChatGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemGameWikiChatGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        // The root is the shadowLayout field itself, so its mapping tag is cleared through that
        // field instead of a separate root field.
        this.shadowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect handles the call, the flag and the rebind request below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Changing the flag and requesting a rebind leaves hasPendingBindings returning true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
        // There is nothing to copy into the views, so resetting the flag under the lock is the
        // whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
