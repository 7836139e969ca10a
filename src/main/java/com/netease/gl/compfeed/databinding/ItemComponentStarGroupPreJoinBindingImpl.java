/*
 * Concrete binding for the pre-join item layout. It collects the root ConstraintLayout and ten
 * id-tagged children in one pass over the view tree and passes the children to the abstract parent
 * in its parameter order. The layout declares no variables or observables. The binding therefore
 * keeps only a dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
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
import com.netease.gl.compfeed.feed.list.view.MarqueeRecyclerView;
import com.netease.gl.compfeed.widget.PreBuildNumberView;
import com.netease.gl.service.base.widget.GlSpaceView;

public class ItemComponentStarGroupPreJoinBindingImpl extends ItemComponentStarGroupPreJoinBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks the binding as pending until the first executeBindings resets the flags to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.v_pre_top, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.tv_title_prefix, 3);
        sViewsWithIds.put(R.id.pre_build_number, 4);
        sViewsWithIds.put(R.id.tv_title_suffix, 5);
        sViewsWithIds.put(R.id.tv_sub_title, 6);
        sViewsWithIds.put(R.id.iv_pre_banner, 7);
        sViewsWithIds.put(R.id.rv_speaker, 8);
        sViewsWithIds.put(R.id.iv_pre_action, 9);
        sViewsWithIds.put(R.id.bottom_space, 10);
    }

    public ItemComponentStarGroupPreJoinBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eleven slots: the root plus ten ids. This count must grow if an id is added above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ItemComponentStarGroupPreJoinBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Example of the reordering: slot 10 (bottom_space) is the first argument and slot 1
        // (v_pre_top) the last. The texts pass as slots 6, 3 and 5.
        super(dataBindingComponent, view, 0, (GlSpaceView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[7], (LinearLayout) bindings[2], (PreBuildNumberView) bindings[4], (MarqueeRecyclerView) bindings[8], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removing the root's layout tag and then setting the root tag ties the root view to this
        // binding instance.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Schedules the first pass so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29920, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Guarded by the instance lock shared with hasPendingBindings and executeBindings.
                // The rebind request is made outside the lock.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = true;
            // Any non-zero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; every id returns true and none is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so a pass just marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
