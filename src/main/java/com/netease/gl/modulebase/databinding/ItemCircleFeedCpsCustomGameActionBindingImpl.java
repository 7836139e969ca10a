/*
 * Concrete binding for the CPS game action item; the layout declares no variables, so the update
 * cycle only sets and clears a dirty flag. The public constructor has ViewDataBinding.mapBindings
 * fill a six-slot array from the id table. The private constructor hands slots 1 to 5 to the
 * parent fields and keeps the FrameLayout root in slot 0 privately. invalidateAll marks the flag
 * and requests a rebind, executeBindings resets it, and hasPendingBindings reports it.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class ItemCircleFeedCpsCustomGameActionBindingImpl extends ItemCircleFeedCpsCustomGameActionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins at -1 so pending work is reported before any invalidateAll; later it is 1 when dirty
     * and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    public ItemCircleFeedCpsCustomGameActionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 6 covers the root plus the five ids mapped below, giving slots 0 to 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    static {
        // Slots by id: game_action_btn 1, iv_game_action_btn 2, tv_game_action_btn 3, progress_bar
        // 4, pg_loading 5.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.iv_game_action_btn, 2);
        sViewsWithIds.put(R.id.tv_game_action_btn, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.pg_loading, 5);
    }

    private ItemCircleFeedCpsCustomGameActionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are reordered to the parent's parameter order: 1, 2, then 5 (loading view) before
        // 4 (progress bar), and 3 (text) last; each cast must match the view type in that slot.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (GameMergeLoading) bindings[5], (GameProgressBar) bindings[4], (TextView) bindings[3]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        // Drops the root's layout tag, then setRootTag stores this binding on the view so it can
        // be found from that view again.
        frameLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy claims the call the flag stays unchanged and no rebind is scheduled.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80476, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, either the initial -1 or the 1 from invalidateAll, counts as
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; every id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view values are computed; clearing the flag is all that happens, making
            // hasPendingBindings false.
            this.mDirtyFlags = 0;
        }
    }
}
