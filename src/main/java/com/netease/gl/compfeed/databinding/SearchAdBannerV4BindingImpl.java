/*
 * Binds the search_ad_banner_v4 layout, which declares no data variables. mapBindings places the
 * root ConstraintLayout in slot 0 and the pager, indicator and close image in slots 1 to 3, and
 * the private constructor passes them to SearchAdBannerV4Binding. A single synchronized dirty flag
 * drives the binding lifecycle. invalidateAll sets it and requests a rebind unless the patch proxy
 * handles the call, hasPendingBindings tests it, and executeBindings resets it with no view
 * updates.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class SearchAdBannerV4BindingImpl extends SearchAdBannerV4Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_ad_banner, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        // These slot numbers must line up with the indexed casts in the private constructor. Three
        // ids plus the root explain the size 4 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_close, 3);
    }
    /**
     * Starts with every bit set, so a binding reports pending work from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    public SearchAdBannerV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchAdBannerV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The casts map slot 2 to indicator, 3 to ivClose, 1 to
        // searchAdBanner and 0 to searchAdBannerLayout.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Removes the tag that identified the root element during mapping.
        this.searchAdBannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled proxy call skips both the flag update and requestRebind.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31484, new Class[0], Void.TYPE).isSupported) {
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
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind, because no values flow into the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variable id without keeping the value.
        return true;
    }
    @Override
    public boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId
            ) {
        // Always false, since the constructor registers no observable fields to watch.
        return false;
    }
}
