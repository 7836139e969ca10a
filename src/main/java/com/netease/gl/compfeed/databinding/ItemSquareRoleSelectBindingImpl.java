/*
 * Concrete binding for item_square_role_select that looks up its views by id and hands them to the
 * abstract parent. Because the layout's root is itself one of the exposed views, no separate root
 * field is kept. With no variables or observed fields, binding work only sets and clears a dirty
 * flag. invalidateAll sets it and requests a rebind, and executeBindings resets it.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public class ItemSquareRoleSelectBindingImpl extends ItemSquareRoleSelectBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; the overrides touch it only while holding this object's
     * lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nick, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.iv_check, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30891, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ItemSquareRoleSelectBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: the root in slot 0 and the four ids from sViewsWithIds in slots 1 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemSquareRoleSelectBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The root in slot 0 is passed as rlContainer, which is why the container, not a private
        // field, has its tag cleared below.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // Starts fully dirty; invalidateAll then sets it to 1 unless a patch result returns first,
        // leaving -1.
        this.mDirtyFlags = -1;
        this.rlContainer.setTag(null);
        // Stores this binding against the root view after the container's tag is cleared, then
        // invalidateAll schedules the first rebind.
        setRootTag(view);
        invalidateAll();
    }
}
