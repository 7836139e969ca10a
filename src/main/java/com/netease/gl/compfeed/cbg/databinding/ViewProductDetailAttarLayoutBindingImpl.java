/*
 * Implements the detail attribute binding for a LinearLayout root with a title and an image found
 * by id, and has no variables or observed fields. Construction maps the three views, clears the
 * root's tag, attaches the binding and then invalidates. executeBindings has nothing to set, so
 * the dirty flag only drives hasPendingBindings.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class ViewProductDetailAttarLayoutBindingImpl extends ViewProductDetailAttarLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title goes to slot 1 and the image to slot 2; slot 0 is always the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.attributes_title, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.attributes_image, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1, fully dirty, until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ViewProductDetailAttarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the title and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewProductDetailAttarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse, image from slot 2 first and then title from slot 1, to
        // match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the body is skipped, including the rebind
        // request.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, any change report returns false and causes no rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so execution only clears the flag that hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
}
