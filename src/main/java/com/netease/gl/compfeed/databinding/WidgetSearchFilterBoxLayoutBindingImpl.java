/*
 * Builds the filter box binding from a layout with more than one top-level view, so it receives a
 * View array instead of a single root. It maps eight views into a slot array, passes seven of them
 * to the parent's fields and keeps the LinearLayout in slot 1 for itself. The layout has no
 * variables: the constructor ends with invalidateAll, which flags a rebind, and executeBindings
 * only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetSearchFilterBoxLayoutBindingImpl extends WidgetSearchFilterBoxLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 5 to 7 are found by id; slots 0 to 4 have no entry here and are located
        // through tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_scope_sort, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_time_sort, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_type_sort, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public WidgetSearchFilterBoxLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 8 is the array length, covering slots 0 through 7.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private WidgetSearchFilterBoxLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The parent receives roots[0] as its root, while setRootTag below marks every view in
        // roots with this binding.
        super(bindingComponent, roots[0], 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Slots 0 to 4 were found by tag, so their tags are cleared once mapping is done; the
        // id-mapped slots 5 to 7 need no reset.
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.tvMajorSort.setTag(null);
        this.vDivider.setTag(null);
        this.viewMask.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A Robust redirect that claims this call replaces it, and the flags stay as they were.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31929, new Class[]{}, Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // 0x1L is the single pending bit; requestRebind then schedules executeBindings.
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
        // The layout has no variables, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so clearing the flags is what ends the pending state reported
        // by hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
