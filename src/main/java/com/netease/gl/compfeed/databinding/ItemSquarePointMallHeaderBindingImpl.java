/*
 * Builds the header binding from an inflated tree. The constructor maps the views into a
 * fixed-size array using the id-to-slot table below, passes them to the parent in its parameter
 * order, tags the root with this binding and marks it dirty. No variables or observed fields are
 * handled here, so binding work is limited to clearing the dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;

public class ItemSquarePointMallHeaderBindingImpl extends ItemSquarePointMallHeaderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty state guarded by synchronized(this): non-zero means a rebind is pending, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to a slot from 1 to 7 in the array mapBindings fills; slot 0 is the tagged
        // root of the tree, so none of these ids take it.
        sparseIntArray.put(R.id.root, 1);
        sparseIntArray.put(R.id.iv_bg, 2);
        sparseIntArray.put(R.id.iv_head, 3);
        sparseIntArray.put(R.id.tv_point, 4);
        sparseIntArray.put(R.id.iv_icon, 5);
        sparseIntArray.put(R.id.iv_goto, 6);
        sparseIntArray.put(R.id.v_divider, 7);
    }

    public ItemSquarePointMallHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size: slot 0 for the root plus the seven id slots registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemSquarePointMallHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the slot table: slot 0, the tree root, becomes roundRectLayout; slot 1
        // becomes root; slot 2 becomes ivBg, 6 ivGoto, 3 ivHead, 5 ivIcon, 4 tvPoint and 7
        // vDivider.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[5], (ConstraintLayout) bindings[1], (RoundRectLayout) bindings[0], (TextView) bindings[4], (View) bindings[7]);
        // Starts with every bit set; the invalidateAll call below then sets it to 1 unless the
        // hook takes over that call.
        this.mDirtyFlags = -1;
        // Clears the tag that mapBindings used to find the root, before setRootTag links this
        // binding to the view.
        roundRectLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which later reaches executeBindings.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, since no observable fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views are updated; running the bindings only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 30849, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Only bit 1 is set here; any non-zero value makes hasPendingBindings return true.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }
}
