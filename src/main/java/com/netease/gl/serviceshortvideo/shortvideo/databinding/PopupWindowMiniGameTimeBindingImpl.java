/*
 * Concrete binding for the time popup layout. A one-entry id table lets mapBindings place the root
 * LinearLayout in slot 0 and tvTime in slot 1. The constructor passes the child to the superclass,
 * keeps the root, and calls invalidateAll. The lock-guarded dirty flag is then only set again by
 * invalidateAll and cleared by executeBindings, since the binding holds no variables.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class PopupWindowMiniGameTimeBindingImpl extends PopupWindowMiniGameTimeBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tvTime takes slot 1 and the root takes slot 0, which is why mapBindings is asked for 2
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PopupWindowMiniGameTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PopupWindowMiniGameTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The layout's root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported result from the Robust proxy replaces the normal body entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120376, new Class[0], Void.TYPE).isSupported) {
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
            // Any nonzero value means pending, including the initial -1.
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
            // Clearing the flag is the whole rebind, because no expressions exist to evaluate.
            mDirtyFlags = 0;
        }
    }
}
