/*
 * Concrete binding for the post feed widget layout, with no variables and no observed fields. The
 * constructor uses mapBindings and the static id table to gather the views into ten slots. It
 * passes them to the parent in its parameter order, with the root ConstraintLayout taken from slot
 * 0. Then it marks the binding dirty. After that, invalidateAll sets the dirty flag to 1 and asks
 * for a rebind, and executeBindings only clears it to 0, since no expression touches a view.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class WidgetFriendPostFeedViewBindingImpl extends WidgetFriendPostFeedViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with all bits set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        // Ids map to indexes in the bindings array. For example, R.id.barrier maps to 5, so
        // bindings[5] is cast to Barrier and becomes the barrier field. Index 0 is left for the
        // root.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_play_icon, 2);
        sViewsWithIds.put(R.id.tv_multi_pic, 3);
        sViewsWithIds.put(R.id.iv_text_icon, 4);
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_feed_title, 7);
        sViewsWithIds.put(R.id.tv_author_label, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
    }

    public WidgetFriendPostFeedViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine ids above at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WidgetFriendPostFeedViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order. For instance, ivClose comes
        // second but reads slot 9, and rootLayout reads slot 0. Changing either list means
        // matching the other.
        super(bindingComponent, root, 0, (Barrier) bindings[5], (ImageView) bindings[9], (RoundedImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[6]);
        // The root is the rootLayout field itself, so its mapping tag is cleared through that
        // field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78808, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        synchronized (this) {
            // Any nonzero value counts as pending. 1 marks the one dirty state this binding has.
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
        // No variables exist, so every id returns true and nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed with a local field count of 0, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
