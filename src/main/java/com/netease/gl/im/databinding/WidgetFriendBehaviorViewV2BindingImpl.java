/*
 * Concrete binding for the friend behavior widget layout, which declares no variables and observes
 * no fields. The constructor collects the views into a slot array through mapBindings and the
 * static id table. It hands slots 1 to 5 to the parent as typed fields, keeps slot 0 as the
 * ShadowLayout root, and marks itself dirty. From then on the only binding state is a dirty flag.
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it to 0 without
 * touching any view.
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

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class WidgetFriendBehaviorViewV2BindingImpl extends WidgetFriendBehaviorViewV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, every bit set, so the binding counts as pending before the constructor's
     * invalidateAll runs. Any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ShadowLayout mboundView0;

    static {
        // Each id maps to an index in the array from mapBindings. For example, R.id.iv_close maps
        // to 5, so bindings[5] is cast to ImageView and becomes ivClose. Index 0 is left for the
        // root view.
        sViewsWithIds.put(R.id.cl_friend_behavior, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public WidgetFriendBehaviorViewV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WidgetFriendBehaviorViewV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[5], (RoundedImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        this.mboundView0 = (ShadowLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78804, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        synchronized (this) {
            // Reset to 1, not -1. Either way the value is nonzero until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id returns true and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
