/*
 * Implements the mkey widget binding. It walks the inflated tree once into an 18-slot array, casts
 * slots 1 to 17 to the parent's fields, and keeps slot 0 as the FrameLayout root. With no
 * variables or observed fields, the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.netease.gl.compfeed.circle2025.component.MkeyOtpWidget;

public class ItemComponentMkeyWidgetBindingImpl extends ItemComponentMkeyWidgetBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot from 1 to 17. Adding a view needs three changes: a new entry
        // here, an array size one above the highest slot in the mapBindings call, and a matching
        // cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSkeleton, 1);
        sViewsWithIds.put(R.id.skeletonTitle, 2);
        sViewsWithIds.put(R.id.skeletonScan, 3);
        sViewsWithIds.put(R.id.skeletonOtp, 4);
        sViewsWithIds.put(R.id.skeletonArrow, 5);
        sViewsWithIds.put(R.id.skeletonProgress, 6);
        sViewsWithIds.put(R.id.layoutActivated, 7);
        sViewsWithIds.put(R.id.tvActivatedTitle, 8);
        sViewsWithIds.put(R.id.ivScanIcon, 9);
        sViewsWithIds.put(R.id.tvScan, 10);
        sViewsWithIds.put(R.id.widgetOtp, 11);
        sViewsWithIds.put(R.id.ivArrowRight, 12);
        sViewsWithIds.put(R.id.layoutInactive, 13);
        sViewsWithIds.put(R.id.ivMkeyIcon, 14);
        sViewsWithIds.put(R.id.tvInactiveTitle, 15);
        sViewsWithIds.put(R.id.tvInactiveDesc, 16);
        sViewsWithIds.put(R.id.btnOpen, 17);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ItemComponentMkeyWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemComponentMkeyWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, slot 17
        // (btnOpen) is the first argument and slot 11 (widgetOtp) is the last.
        super(bindingComponent, root, 0
            , (TextView) bindings[17]
            , (ImageView) bindings[12]
            , (ImageView) bindings[14]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[5]
            , (View) bindings[4]
            , (View) bindings[6]
            , (View) bindings[3]
            , (View) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (MkeyOtpWidget) bindings[11]
            );
        // The root sits in slot 0 and has its tag cleared. setRootTag then ties the root to this
        // binding, and invalidateAll replaces the all-ones initial flag with 1.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the method returns without setting the
        // flag or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29868, new Class[0], Void.TYPE).isSupported) {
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
        // Returns true for any id and stores nothing, since this binding has no variable fields to
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // Only the flag is reset, because no view property here is bound to an expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
