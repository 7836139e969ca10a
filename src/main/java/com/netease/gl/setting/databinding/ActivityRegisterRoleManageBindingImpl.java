/*
 * Concrete binding for the register-role-manage layout, which declares no variables or
 * expressions. The constructor collects the id-tagged views into an array whose slot 0 is the root
 * container, hands them to the parent, tags the root with this binding and marks it dirty.
 * invalidateAll sets a single flag bit and requests a rebind. executeBindings just clears it, and
 * hasPendingBindings reports it, all under the instance lock.
 */
package com.netease.gl.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class ActivityRegisterRoleManageBindingImpl extends ActivityRegisterRoleManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the six ids here use slots 1 to 6, and the array
        // size is 7.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_add, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.ll_bottom_add_role, 4);
        sViewsWithIds.put(R.id.btn_add_role, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }

    public ActivityRegisterRoleManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterRoleManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at bindings[0] becomes container rather than a separate private field. For
        // example, loading was put at 6, so bindings[6] becomes loading.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // container is the root view here, so this clears the root's plain tag before setRootTag
        // records this binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is the only flag bit, so plain assignment is enough.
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
    /**
     * Hides the parent's static field, so invalidateAll's patch check reads this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
