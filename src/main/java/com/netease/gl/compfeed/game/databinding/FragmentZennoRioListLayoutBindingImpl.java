/*
 * Concrete binding for the cloud game list layout. mapBindings builds an eight-slot array keyed by
 * the id table below, and the constructor casts it into the parent's seven fields, keeping slot 0
 * as the root LinearLayout. No variables are bound, so a single dirty flag only records whether a
 * rebind is pending. invalidateAll sets it and executeBindings clears it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class FragmentZennoRioListLayoutBindingImpl extends FragmentZennoRioListLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks the binding dirty from construction, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Indices 1 to 7 leave 0 for the root, which is why mapBindings gets a size of 8.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rl_feed_common_list_root, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.feed_list, 6);
        sViewsWithIds.put(R.id.load_widget, 7);
    }

    public FragmentZennoRioListLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private FragmentZennoRioListLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices must match sViewsWithIds; feed_list maps to 6, so bindings[6] becomes feedList.
        super(dataBindingComponent, view, 0, (MediaList) bindings[6], (ListItemLoadWidget) bindings[7], (GLRefreshLayout) bindings[5], (RelativeLayout) bindings[4], (StatusBarView) bindings[1], (Toolbar) bindings[3], (View) bindings[2]);
        // The root is cast to LinearLayout, so the layout's top element must be one. Its tag is
        // then cleared and this binding is set as the root tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first bind pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        // A supported PatchProxy result skips both the flag update and the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 54917, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (localFieldCount is 0), so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId by returning true without storing the value.
        return true;
    }
}
