/*
 * Backs the image-content binding. A static table gives each child view id a slot in the array
 * that mapBindings fills, and the private constructor casts those slots into the base class's view
 * fields. The layout binds no variables, so the dirty flag only records whether invalidateAll has
 * run since the last executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.view.DetailImageListView;
import com.netease.gl.compfeed.feed.list.view.NineGridView;
import com.netease.gl.compfeed.widget.sudoku.CornerView;

public class IncludeFeedDetailContentImgBindingImpl extends IncludeFeedDetailContentImgBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means bindings are pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0, and every read and write is synchronized on this.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is reserved for the root, so ids start at 1, giving seven slots in all.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_container, 1);
        sViewsWithIds.put(R.id.gridLayout_image, 2);
        sViewsWithIds.put(R.id.img_corner_top_left, 3);
        sViewsWithIds.put(R.id.img_corner_top_right, 4);
        sViewsWithIds.put(R.id.img_corner_bottom_left, 5);
        sViewsWithIds.put(R.id.img_corner_bottom_right, 6);
    }

    public IncludeFeedDetailContentImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns seven views indexed by this table; for example, the
        // view with id img_corner_bottom_left lands in bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IncludeFeedDetailContentImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must agree with the static table: bindings[5] becomes imgCornerBottomLeft
        // and bindings[0], the root, becomes imageLayout.
        super(bindingComponent, root, 0, (NineGridView) bindings[2], (DetailImageListView) bindings[1], (RelativeLayout) bindings[0], (CornerView) bindings[5], (CornerView) bindings[6], (CornerView) bindings[3], (CornerView) bindings[4]);
        // Clears the root's plain tag before setRootTag attaches this binding to the root.
        this.imageLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentImgBindingImpl.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        // When a patch handles the call, this whole block is skipped and mDirtyFlags stays as it
        // was.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29668, clsArr, Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }
}
