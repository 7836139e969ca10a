/*
 * Concrete binding for item_dual_column_welfare. The constructor finds each identified view in one
 * tree walk and passes them to the abstract parent, then tracks a single dirty flag. The layout
 * has no variables or observable fields, so executeBindings only clears the flag that
 * invalidateAll sets and hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemDualColumnWelfareBindingImpl extends ItemDualColumnWelfareBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so six ids
     * need the 7 slots asked for in the public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending; it is written and read only under the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cl_action_layout, 3);
        sViewsWithIds.put(R.id.tv_action, 4);
        sViewsWithIds.put(R.id.iv_action, 5);
        sViewsWithIds.put(R.id.ll_prize_list, 6);
    }

    public ItemDualColumnWelfareBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills an Object array indexed by the slots
        // registered above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemDualColumnWelfareBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Slots are reordered into the parent's parameter order. For example, tv_action is
        // registered as 4, so boundViews[4] becomes tvAction, while the root ConstraintLayout in
        // slot 0 is kept separately.
        super(dataBindingComponent, view, 0, (ConstraintLayout) boundViews[3], (ImageView) boundViews[5], (RoundedImageView) boundViews[1], (LinearLayout) boundViews[6], (TextView) boundViews[4], (TextView) boundViews[2]);
        // Starts with all bits set, so the binding counts as pending even if the proxy takes over
        // invalidateAll below and that method never sets its own value.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) boundViews[0];
        // Clearing the root's tag and then calling setRootTag ties this binding to the root view,
        // so later lookups on that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29972, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Requested after the flag is set, so the scheduled pass sees pending work;
            // executeBindings then resets the flag to 0.
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field changed, since none are registered
        // (localFieldCount is 0).
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
