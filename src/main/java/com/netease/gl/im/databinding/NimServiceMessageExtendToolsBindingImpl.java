/*
 * Concrete binding for the extend-tools layout, built from an array of root views instead of a
 * single root. mapBindings fills two slots: slot 0 becomes llItems and slot 1 a plain View, both
 * located without an id table and then given a null tag. No variables or observed fields exist, so
 * a rebind only resets the dirty flags.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NimServiceMessageExtendToolsBindingImpl extends NimServiceMessageExtendToolsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View mboundView1;
    /**
     * -1 starts the binding dirty; invalidateAll sets 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public NimServiceMessageExtendToolsBindingImpl(@Nullable DataBindingComponent component, @NonNull View[] views) {
        this(component, views, mapBindings(component, views, 2, sIncludes, sViewsWithIds));
    }

    private NimServiceMessageExtendToolsBindingImpl(DataBindingComponent component, View[] views, Object[] objects) {
        // views[0] serves as the binding root, while setRootTag(views) records this binding on
        // every root view.
        super(component, views[0], 0
                , (android.widget.LinearLayout) objects[0]
        );
        this.llItems.setTag(null);
        this.mboundView1 = (android.view.View) objects[1];
        this.mboundView1.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
