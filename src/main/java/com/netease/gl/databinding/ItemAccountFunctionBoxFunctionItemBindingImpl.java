/*
 * Builds the concrete binding for the function item layout, which declares no variables and no
 * observable fields. The public constructor maps the inflated tree into a three-slot array and
 * passes the icon and name views to the parent. It then clears the root's tag, registers this
 * binding on the root and schedules a rebind. From then on the dirty flag only records whether a
 * rebind is pending, and executeBindings just clears it.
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

public class ItemAccountFunctionBoxFunctionItemBindingImpl extends ItemAccountFunctionBoxFunctionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the two ids take slots 1 and 2. Counting the root,
        // the array given to mapBindings needs 3 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemAccountFunctionBoxFunctionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAccountFunctionBoxFunctionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared once mapping has read it, and setRootTag then stores
        // this binding on the view so that it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The body runs only when no patch handles the call. Setting the flag to 1 makes
        // hasPendingBindings return true until executeBindings resets it to 0.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72613, new Class[0], void.class).isSupported) {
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
        boolean variableSet = true;
        // No variables are declared, so every id is reported as set and nothing is stored.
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
