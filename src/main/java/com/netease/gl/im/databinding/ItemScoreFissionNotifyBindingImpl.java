/*
 * Concrete binding for item_score_fission_notify. It maps seven ids to slots 1 to 7 of an
 * eight-slot array whose slot 0 is the root ConstraintLayout, and passes those views to
 * ItemScoreFissionNotifyBinding. A single long flag tracks whether a rebind is pending: it is set
 * by invalidateAll, reported by hasPendingBindings and reset by executeBindings. No view property
 * is ever written.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemScoreFissionNotifyBindingImpl extends ItemScoreFissionNotifyBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are numbered from 1 in the order listed here; slot 0 is left for the root, so
        // mapBindings needs 7 + 1 = 8 entries.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_comment, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_score, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tv_logo_title, 6);
        sViewsWithIds.put(R.id.v_divider, 7);
    }

    /**
     * Starts at all bits set, so a pending rebind is reported from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemScoreFissionNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemScoreFissionNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pull slots out of order to match the superclass: ivAvatar 1, ivLogo 5, ivScore 4,
        // tvComment 2, tvLogoTitle 6, tvTime 3, vDivider 7.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag replaces it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy handles this call, requestRebind is not reached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Set under the lock because hasPendingBindings and executeBindings read and reset
                // the same field.
                mDirtyFlags = 1L;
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
        // Every id is reported as set, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // The only work on rebind is resetting the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
