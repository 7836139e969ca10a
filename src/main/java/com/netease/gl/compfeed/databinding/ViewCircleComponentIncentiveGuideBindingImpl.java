/*
 * Binds the incentive-guide layout by mapping the inflated tree into a five-slot array. Slot 0 is
 * the LinearLayout root, and slots 1 to 4 hold the header, the background image and two rounded
 * images. The constructor hands slots 1 to 4 to the parent class and keeps the root in its own
 * field. No variables are bound, so the only state is mDirtyFlags. invalidateAll sets it and asks
 * for a rebind, hasPendingBindings reads it, and executeBindings clears it, each under the
 * instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewCircleComponentIncentiveGuideBindingImpl extends ViewCircleComponentIncentiveGuideBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the array slot the constructor reads back. Slot 0 is kept for the root,
        // so the highest slot here, 4, gives the array size of 5 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.iv_img_0, 3);
        sViewsWithIds.put(R.id.iv_img_1, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewCircleComponentIncentiveGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCircleComponentIncentiveGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero declares no observed local fields, which matches onFieldChange reporting no
        // change for any input.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain view tag, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the installed patch reports it handled the call, this returns before the flags
        // change and before a rebind is requested.
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31524,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
