/*
 * Binds the group information card screen: a RelativeLayout root plus eighteen child views that
 * have ids but no bound variables or expressions. The public constructor has mapBindings fill a
 * 19-slot array, with slot 0 holding the root and slots 1 to 18 holding the views listed in
 * sViewsWithIds. The private constructor casts each slot to its view type and hands the views to
 * the superclass. mDirtyFlags is the only changing state and is guarded by synchronized(this):
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityGroupInformationCardBindingImpl extends ActivityGroupInformationCardBinding {
    /**
     * Passed to PatchProxy.proxy in invalidateAll. When that call reports isSupported, the method
     * returns before touching mDirtyFlags.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1L, which is nonzero, so hasPendingBindings is already true before the
     * constructor's invalidateAll runs. 1L marks a full rebind and 0 means bound.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // indexes run from 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.toolbar, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_group_title, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_group_info, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_group_icon, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_group_name, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_group_feed_count, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_feed, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_delimiter, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_group_followers_count, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_fans_nick, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.btn_subscribe, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_group_description, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_management_team, 14);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_management, 15);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_brief_group_admin, 16);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rv_management_team, 17);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.load_widget, 18);
    }

    public ActivityGroupInformationCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one slot for the root plus the 18 ids above. A smaller count would leave no room
        // for index 18, the load widget.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityGroupInformationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not by index. For
        // example, bindings[12] (btn_subscribe) comes first and bindings[3] (tv_group_title) is
        // next to last. The 0 is the local field count, since nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.service.base.widget.ExpandableTextExView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears whatever tag the root view carried before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass without the caller having to ask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy reports isSupported, the method returns early and leaves both mDirtyFlags
        // and the rebind request untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Runs after the lock is released; executeBindings, which clears the flag, takes the same
        // lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables here, so every id returns true and the passed value is
        // dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole pass. After it,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
