/*
 * Concrete binding for a layout made of one SearchU5MapViewGroup with no bound expressions. The
 * public constructor maps the tagged view into a one-slot array and passes slot 0 to the parent as
 * searchViewGroup. It then tags the root and calls invalidateAll, and hasPendingBindings reports
 * true until executeBindings clears the single dirty bit.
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

public class LayoutSearchU5MapViewGroupBindingImpl extends LayoutSearchU5MapViewGroupBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows it
     * to 0x1; zero means nothing is left to bind.
     */
    private long mDirtyFlags = -1L;
    public LayoutSearchU5MapViewGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutSearchU5MapViewGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.search.widget.SearchU5MapViewGroup) bindings[0]
            );
        // Runs before setRootTag because, if this view is the root, the reverse order would erase
        // the binding reference that setRootTag stores.
        this.searchViewGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the Robust proxy reports support, the patched code has run instead, and the flags
        // and rebind request are skipped.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31211,new Class[0],Void.TYPE).isSupported){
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing else to apply, so clearing the flags is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
