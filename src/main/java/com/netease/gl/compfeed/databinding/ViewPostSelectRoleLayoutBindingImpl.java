/*
 * Concrete role binding that gathers the root and five id-tagged children into an array and hands
 * them to the parent constructor in its parameter order. A single flag, mDirtyFlags, guarded by
 * this object's lock, records whether a rebind is pending. Construction ends with invalidateAll,
 * which raises the flag and requests a rebind. executeBindings updates no view and only lowers the
 * flag again.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewPostSelectRoleLayoutBindingImpl extends ViewPostSelectRoleLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each child id a bindings slot from 1 to 5, with slot 0 reserved for rlSelectRole;
     * for example, R.id.iv_avatar maps to 4, so ivAvatar comes from bindings[4].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 counts as pending, so hasPendingBindings is true even before invalidateAll stores 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.tv_role_info, 2);
        sViewsWithIds.put(R.id.game_role, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    public ViewPostSelectRoleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 6 covers the root plus the five ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewPostSelectRoleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters: divider from 5, gameRole
        // from 3, ivArrow from 1, ivAvatar from 4, rlSelectRole from 0 and tvRoleInfo from 2.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (com.netease.gl.service.base.widget.CircleImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        // The root tag is cleared before setRootTag stores this binding on the root view.
        this.rlSelectRole.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Skips the flag update and rebind request when PatchProxy supplies a supported result
        // instead.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26775, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag to 0; this is the only place pending work is cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
