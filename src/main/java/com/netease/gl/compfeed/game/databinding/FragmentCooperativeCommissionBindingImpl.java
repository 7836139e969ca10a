/*
 * Concrete binding for the cooperative commission layout. The id table maps each view id to a
 * slot, mapBindings fills an eleven-element array from the inflated tree, and the private
 * constructor casts those slots into the parent's fields. No variables or observable fields are
 * bound, so the dirty flag only tracks whether a bind pass is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class FragmentCooperativeCommissionBindingImpl extends FragmentCooperativeCommissionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports true even before the constructor's invalidateAll
     * runs; 0 means nothing is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slot 0 is kept for the root view, so ids start at 1; ten ids plus the root give the size
        // of 11 passed to mapBindings.
        sViewsWithIds.put(R.id.layout_head, 1);
        sViewsWithIds.put(R.id.layout_head_video, 2);
        sViewsWithIds.put(R.id.player_head, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.iv_head_video_play, 5);
        sViewsWithIds.put(R.id.view_outer_player_mask, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.feed_list, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.loading_widget, 10);
    }

    public FragmentCooperativeCommissionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and puts the view found for each id at its mapped
        // index, which the private constructor then reads.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private FragmentCooperativeCommissionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts rely on the slots above; for example, player_head is 3, so bindings[3] must be the
        // DefaultVideoReceiver.
        super(dataBindingComponent, view, 0, (MediaList) bindings[8], (ImageView) bindings[4], (ImageView) bindings[5], (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (ListItemLoadWidget) bindings[10], (DefaultVideoReceiver) bindings[3], (GLRefreshLayout) bindings[7], (Toolbar) bindings[9], (View) bindings[6]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once the view is captured, and setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole bind pass, since no expression or variable writes to any
            // view.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports the call as supported, the flag is left unchanged and no rebind
        // is requested.
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 54921, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field id; localFieldCount was 0, so no observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing.
        return true;
    }
}
