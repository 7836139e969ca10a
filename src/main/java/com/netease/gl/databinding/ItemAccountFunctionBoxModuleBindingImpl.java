/*
 * Builds the concrete binding for the module layout, which declares no variables and no observable
 * fields. Its public constructor maps the inflated tree into three slots and passes the recycler
 * view, the root LinearLayout and the module-name text to the parent. It then clears the root's
 * tag and schedules a rebind. The dirty flag tracks only whether a rebind is pending, and
 * executeBindings clears it.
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

public class ItemAccountFunctionBoxModuleBindingImpl extends ItemAccountFunctionBoxModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, the module name slot 1 and the recycler view slot 2, so
        // mapBindings gets a size of 3.
        sViewsWithIds.put(R.id.tv_module_name, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemAccountFunctionBoxModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAccountFunctionBoxModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: the recycler view
        // from slot 2, the LinearLayout from slot 0 and the name from slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // this.root is the LinearLayout field, while the bare root on the next line is the View
        // parameter. The mapped slot 0 makes both the same view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When no patch handles the call, the flag becomes 1, so hasPendingBindings returns true
        // until the next executeBindings.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72617, new Class[0], void.class).isSupported) {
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
        // No variables exist in this layout, so every id returns true and nothing is stored.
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
