/*
 * Concrete binding for view_recommend_reason that receives its root views as a View array. With
 * sViewsWithIds null, mapBindings fills its 3 slots only from views carrying binding tags, and the
 * constructor passes those slots to the parent. As in the other bindings here, mDirtyFlags is the
 * only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewRecommendReasonBindingImpl extends ViewRecommendReasonBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ViewRecommendReasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRecommendReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root, so the array must not be empty; slot 0 holds
        // overlappingAvatars, slot 1 the text and slot 2 the arrow, so the casts follow slot
        // order, not parameter order.
        super(bindingComponent, root[0], 0
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.OverlappingAvatarsView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Each captured view's binding tag is cleared once its reference is stored.
        this.clickArrow.setTag(null);
        this.overlappingAvatars.setTag(null);
        this.tvRecommendReason.setTag(null);
        // The array overload records this binding on every root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31728, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and true is returned for any id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set, then the constructor's invalidateAll sets 1; both count as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
