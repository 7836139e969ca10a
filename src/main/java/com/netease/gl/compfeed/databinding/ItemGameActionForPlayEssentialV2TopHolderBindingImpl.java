/*
 * Concrete binding for item_game_action_for_play_essential_v2_top_holder: it gathers the root and
 * three views by id and passes them to the parent constructor. No variables or observed fields are
 * bound, so a binding pass only clears mDirtyFlags, which invalidateAll and executeBindings access
 * under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public class ItemGameActionForPlayEssentialV2TopHolderBindingImpl extends ItemGameActionForPlayEssentialV2TopHolderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending whenever non-zero: it starts at -1, invalidateAll sets it to 1, and executeBindings
     * returns it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.pg_loading, 3);
    }

    public ItemGameActionForPlayEssentialV2TopHolderBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 4 slots: the root at index 0 plus three ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemGameActionForPlayEssentialV2TopHolderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow the id table rather than argument order; pgLoading is bindings[3] and
        // progressBar is bindings[2].
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (GameMergeLoading) bindings[3], (GameProgressBar) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the root's tag after mapBindings has read the views; setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // A supported patch result leaves the flag unchanged and skips the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30088, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Happens after the flag write and outside the lock, so the scheduled pass finds work
            // pending.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Returns true for every id without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent received zero local fields, so no field change is ever observed.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
