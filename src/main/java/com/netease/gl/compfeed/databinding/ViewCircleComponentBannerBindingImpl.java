/*
 * Concrete binding for view_circle_component_banner. It maps the root and four id'd views in one
 * pass over the inflated tree and hands them to the base constructor. The layout declares no
 * variables and observes no fields, so its rebind cycle only sets and clears a dirty flag under a
 * lock on this instance.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class ViewCircleComponentBannerBindingImpl extends ViewCircleComponentBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the four ids take slots 1 to 4.
        sViewsWithIds.put(R.id.banner_view_pager, 1);
        sViewsWithIds.put(R.id.v_mask, 2);
        sViewsWithIds.put(R.id.v_stroke, 3);
        sViewsWithIds.put(R.id.indicator_view, 4);
    }

    public ViewCircleComponentBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCircleComponentBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow sViewsWithIds, e.g. indicator_view was given 4, so bindings[4] becomes
        // indicatorView; bindings[0], the root, is passed as the base class's rootLayout.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager) bindings[1]
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[4]
            , (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // rootLayout is the base field set by super above, so it is already assigned when its tag
        // is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Skipped when PatchProxy reports a supported result; otherwise the flag is set to 0x1
        // under the lock and a rebind is requested.
        if (!com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31520, new Class[0], Void.TYPE).isSupported) {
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
        // There is nowhere to store a variable, and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The rebind only clears the flag; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ChangeQuickRedirect changeQuickRedirect;
}
