/*
 * Concrete binding for the update-notify item layout, built from an array of root views rather
 * than a single root. Three views are found by their binding tags and two text views by id, all
 * gathered in one walk and handed to the abstract parent. With no variables or observable fields,
 * the only state is a dirty flag that invalidation sets and each binding pass clears.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public class ItemGameCenterActionUpdateNotifyBindingImpl extends ItemGameCenterActionUpdateNotifyBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.game_action_btn, 3);
        sViewsWithIds.put(R.id.game_action_desc, 4);
    }

    public ItemGameCenterActionUpdateNotifyBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] rootViews) {
        // The layout has several top-level views, so mapBindings walks each root in rootViews and
        // fills one shared slot array.
        this(dataBindingComponent, rootViews, ViewDataBinding.mapBindings(dataBindingComponent, rootViews, 5, sIncludes, sViewsWithIds));
    }

    private ItemGameCenterActionUpdateNotifyBindingImpl(DataBindingComponent dataBindingComponent, View[] rootViews, Object[] boundViews) {
        // The first root serves as the binding's root view. Slot 0 is the action container, 1 the
        // progress bar, 2 the loading view, and 3 and 4 the button and description from
        // sViewsWithIds.
        super(dataBindingComponent, rootViews[0], 0, (TextView) boundViews[3], (TextView) boundViews[4], (LinearLayout) boundViews[0], (GameMergeLoading) boundViews[2], (GameProgressBar) boundViews[1]);
        // Every bit set marks the binding dirty until invalidateAll narrows the flag to 1.
        this.mDirtyFlags = -1;
        // These three views were found by their binding tags, so each tag is cleared once it has
        // served its purpose.
        this.layoutAction.setTag(null);
        this.pgLoading.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root views so it can be looked up from them later.
        setRootTag(rootViews);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables drive any view, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Only when PatchProxy.proxy reports the call unsupported is the flag set to 1 and a
        // rebind requested, with the write under the same lock the reads use.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80536, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this always declines to rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set and discards the value.
        return true;
    }
}
