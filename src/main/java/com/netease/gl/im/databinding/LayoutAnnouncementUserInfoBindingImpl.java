/*
 * Concrete binding for the announcement user-info layout. A static table maps four view ids to
 * slots 1 to 4 of the array that mapBindings fills, and slot 0 holds the root container. The
 * private constructor casts those slots into the superclass fields. The layout has no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class LayoutAnnouncementUserInfoBindingImpl extends LayoutAnnouncementUserInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind bits, guarded by this object's lock: -1 while the constructor runs, 1 after
     * invalidateAll, and 0 once executeBindings has run.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nick, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_info, 4);
    }

    public LayoutAnnouncementUserInfoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots cover the root plus the four ids in sViewsWithIds; the count must grow if the
        // table grows.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private LayoutAnnouncementUserInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order: bindings[4]
        // (tv_info) goes before bindings[2] (tv_nick) and bindings[3] (tv_time).
        super(dataBindingComponent, view, 0, (HeadImageView) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        // Clears any tag left on the root container before setRootTag stores this binding on the
        // view.
        this.rlUserInfo.setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 1 and requests a rebind, so executeBindings runs once even though
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (local field count 0), so no change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, including unknown ones, and stores nothing.
        return true;
    }
}
