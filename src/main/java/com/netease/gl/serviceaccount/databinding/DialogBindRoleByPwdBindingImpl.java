/*
 * Concrete binding for the dialog_bind_role_by_pwd layout. mapBindings fills a four-slot array
 * with the root in slot 0 and iv_close, editRolePwd and btn_bind in slots 1 to 3. The private
 * constructor passes them up in the parent's parameter order. With no variables or observed
 * fields, the rebind state is a single dirty bit guarded by the instance lock. invalidateAll sets
 * it and schedules a rebind, executeBindings clears it and hasPendingBindings reports it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class DialogBindRoleByPwdBindingImpl extends DialogBindRoleByPwdBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // Slots 1 to 3 must stay below the 4 passed to mapBindings. Slot 0 is the root, which the
        // parent exposes as root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.editRolePwd, 2);
        sViewsWithIds.put(R.id.btn_bind, 3);
    }

    public DialogBindRoleByPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogBindRoleByPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order. bindings[3] (btn_bind) comes first
        // and slot 0, the root, comes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // this.root is the LinearLayout field taken from slot 0, while the bare root below is the
        // View parameter. Both are the top view: its tag is cleared, then the binding is attached
        // to it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch result is supported, the patch stands in for the whole method and the dirty
        // bit keeps its old value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96708, new Class[0], Void.TYPE).isSupported) {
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
        // Every id is reported as set, though nothing is stored, since no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Evaluating nothing, a rebind just zeroes the bit until invalidateAll sets it again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
