/*
 * Implements the identify-SDK tips binding for a LinearLayout root containing a toolbar and a tips
 * TextView. The public constructor maps a three-slot array from the view tree, and the private
 * constructor hands slots 1 and 2 to the base fields. There are no variables or observed fields,
 * so state is just a dirty flag. invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it without changing any view.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ActivityIdentifySdkTipsBindingImpl extends ActivityIdentifySdkTipsBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, so the toolbar and tips view take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits set at construction keep the binding reported as pending until executeBindings
     * first runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityIdentifySdkTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root and both ids; the private constructor reads exactly indexes 0
        // to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityIdentifySdkTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping tag from the root, then setRootTag attaches this binding to the root
        // so a later bind on it returns this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the scheduled rebind acts on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result means the replacement already ran, so the flag is left as
        // it was and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72376, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
            // Bit 0x1 is the only flag; the value just has to be nonzero for hasPendingBindings to
            // return true.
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
        // Ignores the value and returns true for any id, null included.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flag to 0 is all a rebind
            // does.
            mDirtyFlags = 0;
        }
    }

}
