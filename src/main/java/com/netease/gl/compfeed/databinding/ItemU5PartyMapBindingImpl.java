/*
 * Concrete binding for item_u5_party_map. It finds the root and the thirteen id-bearing views in
 * one pass over the inflated hierarchy, then hands them to the abstract parent as typed fields.
 * The static id-to-slot table decides which array slot each view lands in, and the private
 * constructor reads those same slots, so the two must change together. There are no observed
 * fields or variables. A rebind therefore only touches mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings clears it.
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FlowLayout;

public class ItemU5PartyMapBindingImpl extends ItemU5PartyMapBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with all bits set, so hasPendingBindings reports true from construction until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Each put maps a view id to its slot in the bindings array. Slot 0 is the root, so
        // numbering starts at 1; the highest slot, 13, is why 14 is passed to mapBindings.
        sViewsWithIds.put(R.id.iv_rank, 1);
        sViewsWithIds.put(R.id.iv_map, 2);
        sViewsWithIds.put(R.id.iv_trend, 3);
        sViewsWithIds.put(R.id.tv_trend, 4);
        sViewsWithIds.put(R.id.iv_role_avatar, 5);
        sViewsWithIds.put(R.id.tv_role_name, 6);
        sViewsWithIds.put(R.id.tv_map_name, 7);
        sViewsWithIds.put(R.id.tv_map_desc, 8);
        sViewsWithIds.put(R.id.fl_tag, 9);
        sViewsWithIds.put(R.id.cl_action, 10);
        sViewsWithIds.put(R.id.score, 11);
        sViewsWithIds.put(R.id.tv_score, 12);
        sViewsWithIds.put(R.id.iv_play, 13);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no watched field ever triggers a rebind; the local
        // field count passed up is 0.
        return false;
    }

    public ItemU5PartyMapBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills a 14-slot array: index 0 is the root, and
        // indices 1 to 13 follow sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private ItemU5PartyMapBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order must match the parent's parameter list. For example, slot 10
        // (R.id.cl_action) goes into the clAction position and slot 13 (R.id.iv_play) into ivPlay;
        // swapping slots would cast the wrong view.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[10], (FlowLayout) bindings[9], (RoundedImageView) bindings[2], (ImageView) bindings[13], (ImageView) bindings[1], (RoundedImageView) bindings[5], (ImageView) bindings[3], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag tags the view with this binding so
        // ViewDataBinding can find the binding from the view later.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the new binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Lets a Robust hotfix patch replace this method.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30999, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Any nonzero value means pending; only bit 1 is ever set here.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole rebind, and hasPendingBindings
            // turns false.
            this.mDirtyFlags = 0;
        }
    }
}
