/*
 * Creates the detail binding from an inflated view. The static table assigns slots 1 to 6 to the
 * views with ids, mapBindings fills a 7-slot array with the root at slot 0, and the private
 * constructor passes those views to the superclass. A dirty flag, set on construction and cleared
 * by executeBindings, is the only binding state.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderDualColumScoreRankDetailBindingImpl extends HolderDualColumScoreRankDetailBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        
        // Slot order here differs from the superclass's argument order, so each cast below reads
        // its slot by index.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.banner_view_pager, 1);
        viewsWithIds.put(R.id.indicator_view, 2);
        viewsWithIds.put(R.id.cl_loading, 3);
        viewsWithIds.put(R.id.ll_empty, 4);
        viewsWithIds.put(R.id.iv_empty_icon, 5);
        viewsWithIds.put(R.id.tv_empty_text, 6);
    }
    
    /**
     * Nonzero means a rebind is pending; -1 covers the time before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    
    public HolderDualColumScoreRankDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private HolderDualColumScoreRankDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: clLoading is the second argument but comes from slot 3, and rootLayout takes
        // slot 0.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // rootLayout is the superclass field filled from slot 0, so its tag can only be cleared
        // after the super call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        
        // Leaves the flag at 1 and requests a rebind.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // When the check is supported, the flag is not reset and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29353, new Class[0], Void.TYPE).isSupported) {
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
            // Read under the same lock that the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    public void executeBindings() {
        // There is nothing to bind beyond resetting the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change ever triggers a rebind.
        return false;
    }
}
