/*
 * Concrete binding for the circle-feed action layout: it finds the root RelativeLayout and five
 * child views by id in one pass, hands the children to the parent constructor, and keeps a single
 * dirty flag. No variables or observed fields reach the views, so a rebind only clears the flag
 * and never writes to any view.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ItemCircleFeedCpsNormalGameActionBindingImpl extends ItemCircleFeedCpsNormalGameActionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so a fresh binding reports pending work; invalidateAll sets it to 1 and
     * executeBindings clears it to 0, always under the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_action, 1);
        sViewsWithIds.put(R.id.game_action_btn, 2);
        sViewsWithIds.put(R.id.game_action_desc, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.pg_loading, 5);
    }

    public ItemCircleFeedCpsNormalGameActionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is one root slot plus the five ids in sViewsWithIds; mapBindings walks the view tree
        // once and fills each slot with the matching view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemCircleFeedCpsNormalGameActionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the id map: slot 2 (game_action_btn) becomes gameActionBtn, 3
        // gameActionDesc, 1 layoutAction, 5 pgLoading and 4 progressBar.
        super(dataBindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[1], (GameMergeLoading) bindings[5], (GameProgressBar) bindings[4]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Clears the tag the root carried from the layout; setRootTag then attaches this binding
        // to the root view, and invalidateAll schedules the first rebind.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to any view, so a rebind only marks the binding clean.
            this.mDirtyFlags = 0;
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
        // When a patch redirect supports this call, the body is skipped and the dirty flag keeps
        // its previous value.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80480, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // requestRebind schedules executeBindings instead of running it on this call.
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is watched and no change can mark the
        // binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
