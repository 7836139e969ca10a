/*
 * Concrete binding for the management team detail screen. mapBindings fills a six-slot array (root
 * at 0, five views with ids at 1 to 5), and the private constructor casts the slots into the
 * fields of ActivityGroupManagementTeamDetailBinding. The root then gets this binding as its tag.
 * mDirtyFlags is the only changing state and is guarded by synchronized(this): invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings checks it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityGroupManagementTeamDetailBindingImpl extends ActivityGroupManagementTeamDetailBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Nonzero from the start (-1L), so hasPendingBindings returns true even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Index per view id for mapBindings, starting at 1 because 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.toolbar, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_management_team, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rv_team_manager, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.load_widget, 5);
    }

    public ActivityGroupManagementTeamDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus five ids; index 5, the load widget, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGroupManagementTeamDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: load widget (5), team recycler view (4), status bar (1), toolbar (2),
        // title text (3).
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy reports isSupported, the flag is not set and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1L, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so true is returned for every id and the value is
            // discarded.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views receive values, so the pass consists only of resetting the flag.
            mDirtyFlags = 0;
        }
    }
}
