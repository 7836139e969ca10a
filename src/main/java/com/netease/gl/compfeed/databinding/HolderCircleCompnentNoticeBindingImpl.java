/*
 * Concrete binding for holder_circle_compnent_notice, with no includes and no variables. The
 * static id table puts iv_notice, marquee_view and iv_arrow in slots 1 to 3, and mapBindings fills
 * a four-slot array from the view tree. The constructor unpacks that array into the base fields
 * and marks the binding dirty. mDirtyFlags, guarded by synchronized(this), is the only state:
 * invalidateAll sets it, executeBindings clears it, and nothing else changes it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.MarqueeView;

public class HolderCircleCompnentNoticeBindingImpl extends HolderCircleCompnentNoticeBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // No included layouts, so only the id table guides mapBindings.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_notice, 1);
        sViewsWithIds.put(R.id.marquee_view, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

    public HolderCircleCompnentNoticeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 4 is the slot count: slot 0 for the root plus the three id views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private HolderCircleCompnentNoticeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Local field count is 0, since nothing is observed; bindings[0] is the root LinearLayout,
        // which becomes layoutContent.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[0], (MarqueeView) bindings[2]);
        // Starts fully set; invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1;
        this.layoutContent.setTag(null);
        setRootTag(view);
        // Sets the flag and requests a rebind, so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is no binding work, so executing only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is reported as not handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }
}
