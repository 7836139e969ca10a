/*
 * Binds the image tab layout to views found in the inflated tree, with no variables or observable
 * fields to track. Construction maps four views, clears the root's tag, tags the root and calls
 * invalidateAll. The dirty flag then moves from 1 to 0 when executeBindings runs, and
 * hasPendingBindings only reports whether the flag is non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewImmerseFeedImageTabLayoutBindingImpl extends ViewImmerseFeedImageTabLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slot 0 is left for the root, which is not
        // looked up by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_image, 1);
        sViewsWithIds.put(R.id.image_pager, 2);
        sViewsWithIds.put(R.id.image_status, 3);
    }
    
    public ViewImmerseFeedImageTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
        
    }
    
    private ViewImmerseFeedImageTabLayoutBindingImpl(DataBindingComponent bindingComponent, 
            View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 2 is the pager, 3 the status image and 1 the image
        // container, while slot 0 is the root RelativeLayout. Zero local fields are tracked.
        super(bindingComponent, root, 0
                , (ViewPager) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void invalidateAll() {
        // When the PatchProxy result is supported, the method returns here without marking the
        // binding dirty or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31604, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public void executeBindings () {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
