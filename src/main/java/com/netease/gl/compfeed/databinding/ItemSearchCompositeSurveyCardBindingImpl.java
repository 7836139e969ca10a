/*
 * Builds the concrete survey card binding. mapBindings walks the inflated tree into a three-slot
 * array: the root LinearLayout in slot 0, the close icon in slot 1 and the rating bar in slot 2.
 * The constructor hands these to the parent's fields. The layout has no variables, so the dirty
 * flag only records whether a rebind is pending, and executeBindings simply clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.ratingbar.ScaleRatingBar;

public class ItemSearchCompositeSurveyCardBindingImpl extends ItemSearchCompositeSurveyCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.simpleRatingBar, 2);
    }

    public ItemSearchCompositeSurveyCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two mapped ids. It must be more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSearchCompositeSurveyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llRootGroup comes from slot 0, so the root view is also a public field of this binding.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (ScaleRatingBar) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the mapping tag, then setRootTag lets the binding be found from root later.
        this.llRootGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When a supported redirect handles this call, the flag keeps its constructor value of -1,
        // which still reads as pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // 1 marks a full rebind. requestRebind schedules executeBindings, which resets the
            // flag to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled, although nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
