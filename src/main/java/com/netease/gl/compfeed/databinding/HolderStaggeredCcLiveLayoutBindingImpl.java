/*
 * Builds the concrete binding for holder_staggered_cc_live_layout. The public constructor collects
 * eight views from the inflated tree into an array, using the slot table from the static block,
 * and the private constructor hands seven of them to the base class and keeps slot 0 as the root
 * ConstraintLayout. No variables or observed fields exist, so the only binding state is
 * mDirtyFlags, set at construction, cleared by executeBindings and read by hasPendingBindings,
 * always under the instance lock.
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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;

public class HolderStaggeredCcLiveLayoutBindingImpl extends HolderStaggeredCcLiveLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means nothing is pending. Construction writes -1, invalidateAll writes 1 and
     * executeBindings writes 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public HolderStaggeredCcLiveLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 8 is the array length: the root in slot 0 plus the seven slots listed in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect replaces the whole body, so neither the flag update nor the rebind
        // request happens.
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 29623, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never dirties the binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Assigns view ids to array slots. For example, R.id.svgaLiving goes to slot 5, which the
        // private constructor casts to SVGAImageView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_state, 2);
        sViewsWithIds.put(R.id.cc_live_cover_giv, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.svgaLiving, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.tv_nick, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private HolderStaggeredCcLiveLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Arguments follow the base constructor's field order, so slots are read as 3, 6, 1, 2, 5,
        // 7, 4.
        super(dataBindingComponent, view, 0, (GridImageItem) views[3], (ImageView) views[6], (ImageView) views[1], (ImageView) views[2], (SVGAImageView) views[5], (TextView) views[7], (TextView) views[4]);
        // Setting every bit keeps hasPendingBindings true even when a redirect intercepts the
        // invalidateAll call below.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Runs only after the fields and the root tag are in place, since it requests a rebind of
        // this binding.
        invalidateAll();
    }
}
