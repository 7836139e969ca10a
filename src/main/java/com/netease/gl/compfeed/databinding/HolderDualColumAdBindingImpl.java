/*
 * Implements the binding for holder_dual_colum_ad, and it only caches view references: the banner
 * pager, the indicator and the root. Construction runs mapBindings over the tree once and hands
 * the resulting array to the base class. It then clears the root's lookup tag, registers the
 * binding on the root and marks it dirty. With no variables or observable fields, a rebind just
 * resets mDirtyFlags, the only mutable state, which hasPendingBindings reports on.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

public class HolderDualColumAdBindingImpl extends HolderDualColumAdBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner_view_pager, 1);
        sViewsWithIds.put(R.id.indicator_view, 2);
    }
    /**
     * -1 sets every bit, so a fresh binding counts as pending. invalidateAll narrows it to 0x1 and
     * executeBindings zeroes it, always under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public HolderDualColumAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 sizes the array as the root plus two id-mapped views. A larger id table needs this
        // count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HolderDualColumAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoopViewPager) bindings[1]
                , (GameToolsIndicatorView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        // The root's tag was only needed for mapBindings to find it, so it is cleared here.
        // setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-fix hook: a loaded patch takes over the call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29313, new Class[0], Void.TYPE).isSupported) {
        } else {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            // Schedules executeBindings rather than running it inline.
            requestRebind();
        }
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
        // Accepts any id without storing anything, because there are no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is watched and no change can request a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so a rebind amounts to clearing the flags.
            mDirtyFlags = 0;
        }
    }
}
