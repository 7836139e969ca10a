/*
 * Concrete binding for the square picker layout: it finds the layout's views once, hands them to
 * the abstract parent, and keeps only a pending-rebind flag. The layout declares no variables and
 * no observed fields. executeBindings therefore never touches the views and just resets the flag
 * that invalidateAll raises.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ViewPostSelectSquareLayoutBindingImpl extends com.netease.gl.compfeed.databinding.ViewPostSelectSquareLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot in the array filled by mapBindings. The root occupies slot 0, so
     * these ids use 1 to 4 and the size passed below is 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 sets every bit, so a fresh binding reports pending work; invalidateAll sets the flag to 1
     * and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_square_info, 1);
        sViewsWithIds.put(R.id.square_avatar, 2);
        sViewsWithIds.put(R.id.square_info, 3);
        sViewsWithIds.put(R.id.iv_square_arrow, 4);
    }

    public ViewPostSelectSquareLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPostSelectSquareLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, bindings[4]
        // (iv_square_arrow) comes first and bindings[0], the root LinearLayout, becomes
        // rlSelectSquare.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (RoundedImageView) bindings[2], (TextView) bindings[3]);
        // Removes the root's tag, then setRootTag attaches this binding to the root view.
        this.rlSelectSquare.setTag(null);
        this.setRootTag(root);
        // Placed after every field assignment, so the requested rebind operates on a complete
        // binding.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy does not report the call as supported, raises the dirty flag under the
        // lock and then requests a rebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31716, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports success for every variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
