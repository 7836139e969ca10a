/*
 * Concrete binding for the cooperative commission layout: the public constructor walks the
 * inflated tree once with mapBindings, collecting the root and ten id-tagged views into an 11-slot
 * array, and the private constructor hands those slots to the abstract parent and marks itself
 * dirty. The layout has no variables or observed fields, so its only state is mDirtyFlags, guarded
 * by synchronized(this): invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentCooperativeCommissionBindingImpl extends FragmentCooperativeCommissionBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because this layout has no include tags to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // fill slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_head, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_head_video, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.player_head, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_head, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_head_video_play, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_outer_player_mask, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.refresh_layout, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.feed_list, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.toolbar, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.loading_widget, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first binding
     * pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentCooperativeCommissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCooperativeCommissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each cast index must match sViewsWithIds, for example feedList
        // reads bindings[8] because R.id.feed_list was put with 8.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[10]
            , (com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver) bindings[3]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can later be found from that view.
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is the single flag this layout needs to mean that a full rebind is due.
                mDirtyFlags = 0x1L;
        }
        // Schedules the binding pass instead of running it immediately.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false and no field change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so clearing the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
}
