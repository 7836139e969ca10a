/*
 * Concrete binding for the friend behavior widget. Its constructor uses
 * ViewDataBinding.mapBindings to collect five views into an array, with the root in slot 0 and the
 * four ids in sViewsWithIds in slots 1 to 4. It then casts them into the parent's fields. Because
 * the layout has no variables, mDirtyFlags alone records pending work: invalidateAll sets it and
 * calls requestRebind, and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class WidgetFriendBehaviorViewBindingImpl extends WidgetFriendBehaviorViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table for mapBindings. For example, R.id.iv_close maps to 4, so bindings[4]
     * becomes ivClose.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty flags. After construction they are read and written only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
        // A supported patch result replaces the whole method, including the requestRebind call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports success for any variable while storing nothing.
        return true;
    }

    public WidgetFriendBehaviorViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 5 slots: the root plus the four mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private WidgetFriendBehaviorViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[4], (RoundedImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Every bit is set until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;
        // The root is clFriendBehavior from slot 0, so its tag is cleared before setRootTag
        // associates the view with this binding.
        this.clFriendBehavior.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
