/*
 * Concrete binding for activity_normal_web_container, whose only view is the root, so mapping
 * fills a one-slot array and slot 0 becomes container. No variables or observed fields exist, so
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and test the dirty flag.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityNormalWebContainerBindingImpl extends ActivityNormalWebContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped; the root is found without one, which is all this layout needs.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityNormalWebContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 1 holds only slot 0, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityNormalWebContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Drops the root's mapping tag and then stores this binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A hook that claims the call leaves the flag unchanged and posts no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111374, new Class[0], Void.TYPE).isSupported) {
    return ;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 ends the pending state that invalidateAll set to 1.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
