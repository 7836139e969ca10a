/*
 * Concrete binding for the mini coupon layout. It maps four tagged views, passes three to the
 * parent and keeps the fourth as boundView3, then requests an initial rebind. Rebinding only
 * resets mDirtyFlags, so this class writes nothing to the views.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewWelfareCouponMiniLayoutBindingImpl extends ViewWelfareCouponMiniLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no included layouts and no id table, every view is found through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView boundView3;
    /**
     * This is nonzero while a rebind is pending; it is accessed under synchronized(this).
     */
    private long mDirtyFlags;

    public ViewWelfareCouponMiniLayoutBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                                  @NonNull View[] roots) {
        // mapBindings allocates 4 slots, one for each tagged view, from the given root views.
        this(_bindingComponent, roots, mapBindings(_bindingComponent, roots, 4,
                sIncludes, sViewsWithIds));
    }

    private ViewWelfareCouponMiniLayoutBindingImpl(DataBindingComponent _bindingComponent,
                                                   View[] roots, Object[] bindings) {
        // The slots map as 0 tvPrice, 1 tvTitle, 2 tvDesc and 3 boundView3, so the parent's order
        // (tvDesc, tvPrice, tvTitle) reads slots 2, 0, 1.
        super(_bindingComponent, roots[0], 0,
                (TextView) bindings[2],
                (TextView) bindings[0],
                (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.boundView3 = (TextView) bindings[3];
        // The tags that served for lookup are removed from each view after mapping.
        this.boundView3.setTag(null);
        this.tvDesc.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(roots);
        // This marks the binding dirty so the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips the reset and the rebind request entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80628, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Ignores the id and value and returns true for any input.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With a local field count of 0, nothing is observed, so this always reports no change.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags to 0 is all a rebind does.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
