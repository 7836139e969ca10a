/*
 * Concrete binding for the coupon layout. The constructor locates five tagged views, passes four
 * of them to the parent as named fields and keeps the fifth privately, then marks everything
 * dirty. A rebind only clears mDirtyFlags, so no view content is written from this class.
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

public class ViewWelfareCouponLayoutBindingImpl extends ViewWelfareCouponLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both lookup tables are null, so mapBindings finds views only by their binding tags, not
     * through included layouts or ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView boundView4;
    /**
     * This is nonzero while a rebind is pending; every read and write of it is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;

    public ViewWelfareCouponLayoutBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                              @NonNull View[] roots) {
        // mapBindings fills a 5-slot array whose slot order is fixed by the tags, which is why the
        // next constructor reads the slots by index.
        this(_bindingComponent, roots, mapBindings(_bindingComponent, roots, 5,
                sIncludes, sViewsWithIds));
    }

    private ViewWelfareCouponLayoutBindingImpl(DataBindingComponent _bindingComponent,
                                               View[] roots, Object[] bindings) {
        // The slots map as 0 tvPrice, 1 tvTip, 2 tvTitle and 3 tvDesc, so the parent's argument
        // order (tvDesc, tvPrice, tvTip, tvTitle) reads slots 3, 0, 1, 2.
        super(_bindingComponent, roots[0], 0,
                (TextView) bindings[3],
                (TextView) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.boundView4 = (TextView) bindings[4];
        // The tags used to locate the views are cleared once mapping is done.
        this.boundView4.setTag(null);
        this.tvDesc.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTip.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(roots);
        // invalidateAll replaces the initial -1 with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, both the flag reset and the rebind request are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80624, new Class[0], void.class).isSupported) {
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
     * Ignores both arguments and reports true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With a local field count of 0, there are no observed fields to react to.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
