/*
 * Binds the banner layout's root FrameLayout, a LoopViewPager and a GameToolsIndicatorView to
 * fields, with no variables or observed fields to bind. The constructor has mapBindings collect
 * the tagged views into an array, passes the pager and indicator to the parent binding, links
 * itself to the root and marks itself dirty. After that, executeBindings only clears that dirty
 * state.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class LayoutMallBannerBindingImpl extends LayoutMallBannerBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot that mapBindings fills in the bindings array. Slot 0 holds the
        // root, so the constructor asks for 3 slots.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator_view, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Starts at -1L, which has all bits set. invalidateAll narrows it to 1, executeBindings clears
     * it to 0, and hasPendingBindings reports true for any nonzero value.
     */
    private long mDirtyFlags = -1L;
    public LayoutMallBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMallBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[2]
            , (com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager) bindings[1]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has read it, before setRootTag ties
        // this binding to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect reports isSupported, the whole body is skipped, so no rebind is
        // requested and the flags keep their earlier value, for example -1L right after
        // construction.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14756, new Class[0], Void.TYPE).isSupported) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
