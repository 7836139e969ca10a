/*
 * Binds the video filter edit layout to a fixed set of views and holds no data variables. The
 * static table gives each view with an id a slot in the array that mapBindings fills from the
 * inflated tree, and the private constructor casts those slots into the superclass's view
 * arguments. mDirtyFlags is guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, and executeBindings binds nothing
 * else.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewVideoFilterEditBindingImpl extends ViewVideoFilterEditBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root, so the five views with ids take slots 1 to 5; for example
        // rcv_filter_types lands in bindings[2], which the constructor casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.rl_filter_types, 1);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.rcv_filter_types, 2);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.rl_bottom_bar, 3);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_close, 4);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_sure, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewVideoFilterEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 is the root plus the five ids, so it must cover the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewVideoFilterEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // bindings[0] is the root itself; its tag is cleared before setRootTag associates this
        // binding with root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned; until then mDirtyFlags still holds its
        // all-ones starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch redirect reports the call as supported, its result stands in for this
        // body and the flag is not touched.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120400, new Class[0], Void.TYPE).isSupported){
            return ;
        }
        synchronized(this) {
                // Only bit 0 is used because there are no variables to track.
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
        // The switch has no cases, so the variable id is never checked and variableSet keeps its
        // starting value.
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

        public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
