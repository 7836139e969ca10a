/*
 * Concrete binding for the product picker layout: it resolves the layout's views once, passes them
 * to the abstract parent, and tracks only whether a rebind is pending. The layout has no variables
 * and no observed fields. executeBindings therefore writes nothing to the views and only clears
 * the dirty flag that invalidateAll sets.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewPostSelectProductLayoutBindingImpl extends com.netease.gl.compfeed.databinding.ViewPostSelectProductLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the ids take slots 1 to 4 and the array size passed below is 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 (all bits set), so a binding is pending from construction; invalidateAll sets
     * it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_product_info, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public ViewPostSelectProductLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPostSelectProductLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, bindings[4], the view with id
        // divider, is the first view argument, and bindings[0], the root, becomes rlSelectProduct.
        super(bindingComponent, root, 0, (View) bindings[4], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[3]);
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rlSelectProduct.setTag(null);
        this.setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it requests sees a fully built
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
        // Unless PatchProxy reports the call as supported, marks the binding dirty under the lock
        // and then asks ViewDataBinding to schedule a rebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31712, new Class[0], Void.TYPE).isSupported) {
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
        // Stores nothing and returns true for any variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
