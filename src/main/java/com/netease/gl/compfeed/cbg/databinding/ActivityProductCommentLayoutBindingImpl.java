/*
 * Concrete binding for activity_product_comment_layout. The constructor collects the root and
 * eight id-bearing views in one tree walk, casts them to their widget types and hands them to the
 * parent. It then clears the root's tag, ties the binding to the root and marks it dirty. The
 * layout binds no variables, so executeBindings only resets the dirty flag that hasPendingBindings
 * reads.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public class ActivityProductCommentLayoutBindingImpl extends ActivityProductCommentLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, which is non-zero, so a rebind counts as pending until the first
     * executeBindings. After that it only alternates between 0 and 1 under the instance lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the array from mapBindings. For example, the view with id
        // comment lands at slot 7 and is cast to EditText, and product_like lands at slot 6 as a
        // ProductLikeView. Slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.send, 4);
        sViewsWithIds.put(R.id.like_title, 5);
        sViewsWithIds.put(R.id.product_like, 6);
        sViewsWithIds.put(R.id.comment, 7);
        sViewsWithIds.put(R.id.counter, 8);
    }

    public ActivityProductCommentLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 9 slots: the root at index 0 plus the eight ids registered above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private ActivityProductCommentLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow the parent constructor's order, not index order: cancel 2, comment 7,
        // counter 8, likeTitle 5, productLike 6, send 4, title 3 and titleLayout 1. Changing a
        // slot number above requires the matching change here.
        super(component, view, 0, (TextView) bindings[2], (EditText) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (ProductLikeView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (RelativeLayout) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // The tag is cleared and setRootTag stores this binding on the root before invalidateAll,
        // after every field has been set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean hasPending = false;
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            }
            return hasPending;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was given 0 local fields, so nothing observable is
        // registered here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // A PatchProxy that supports this call replaces the whole body. Otherwise the flag is set
        // to 1 under the lock, and requestRebind is called after the lock is released.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14620, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }
}
