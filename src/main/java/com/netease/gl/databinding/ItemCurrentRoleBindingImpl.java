/*
 * Builds the concrete binding for the current-role layout, which declares no variables and no
 * observable fields. Its public constructor maps the inflated tree into five slots and passes the
 * avatar and the three text views to the parent in parameter order. It keeps the root
 * RelativeLayout itself, clears the root's tag and schedules a rebind. After that the dirty flag
 * only records whether a rebind is pending, and executeBindings clears it.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ItemCurrentRoleBindingImpl extends ItemCurrentRoleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and the four ids fill slots 1 to 4. That makes the count of 5 that
        // is given to mapBindings.
        sViewsWithIds.put(R.id.tv_current, 1);
        sViewsWithIds.put(R.id.iv_role_avatar, 2);
        sViewsWithIds.put(R.id.tv_role_nick, 3);
        sViewsWithIds.put(R.id.tv_change, 4);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCurrentRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCurrentRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the avatar, change, current and nick views, so the slots are read out
        // of order as 2, 4, 1 and then 3.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The body runs only when no patch takes the call. Flag 1 keeps hasPendingBindings true
        // until executeBindings writes 0.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72621, new Class[0], void.class).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id reports success and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
