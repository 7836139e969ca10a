/*
 * Concrete binding for the carousel content item. It maps three views plus a
 * RoundClipRelativeLayout root once and keeps a single dirty flag, with nothing to bind.
 * mapBindings fills four slots, slot 0 for the root and slots 1-3 for the ids in sViewsWithIds,
 * and the private constructor passes those slots to the parent. invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings just clears the mark.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;

public class ItemRedBookCarouselContentBindingImpl extends ItemRedBookCarouselContentBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RoundClipRelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_content, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public ItemRedBookCarouselContentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 4 is the array size: the root plus the three mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ItemRedBookCarouselContentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 0 local fields matches onFieldChange returning false, since nothing observable is
        // tracked.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        RoundClipRelativeLayout roundClipRelativeLayout = (RoundClipRelativeLayout) bindings[0];
        this.mboundView0 = roundClipRelativeLayout;
        // Drops the tag mapBindings read from the root, after which setRootTag stores this binding
        // on the root view.
        roundClipRelativeLayout.setTag((Object) null);
        setRootTag(view);
        // If the proxy handles invalidateAll, the flag stays -1, which hasPendingBindings still
        // reports as pending.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 30461, paramTypes, Void.TYPE).isSupported) {
            synchronized (this) {
                // Written under the lock before requestRebind, so the executeBindings that follows
                // finds a rebind due.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value; the layout declares nothing to bind.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all the bind step does; the views are left as they are.
            this.mDirtyFlags = 0;
        }
    }
}
