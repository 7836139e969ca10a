/*
 * Concrete binding for the start-game item layout. It resolves the root ConstraintLayout plus four
 * views by id from the inflated tree, then passes those views up to the abstract parent. The
 * layout has no variables or observable fields, so the single dirty flag is the only state: it is
 * set when the binding is invalidated and cleared by each binding pass.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.gamecenter.progress.GameProgressBarForStartGame;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;

public class ItemGameCenterActionStartGameBindingImpl extends ItemGameCenterActionStartGameBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.layout_action, 1);
        sViewsWithIds.put(R.id.game_action_btn, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.pg_loading, 4);
    }

    public ItemGameCenterActionStartGameBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // One tree walk collects the tagged root into slot 0 and each listed id's view into its
        // slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemGameCenterActionStartGameBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Reads the slots by the numbers set in sViewsWithIds: 2 is the button, 1 the action
        // container, 4 the loading view and 3 the progress bar, reordered to match the parent's
        // parameters.
        super(dataBindingComponent, view, 0, (TextView) boundViews[2], (LinearLayout) boundViews[1], (GameMergeLoading) boundViews[4], (GameProgressBarForStartGame) boundViews[3]);
        // All bits set marks everything dirty until invalidateAll sets the flag to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) boundViews[0];
        // Removes the layout marker tag from the root, then setRootTag stores this binding on the
        // root view so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings reports true
        // until a pass clears the flag.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound from data, a binding pass only clears the flag.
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
        // The flag is set and a rebind requested only when PatchProxy.proxy does not handle the
        // call. The write is guarded by the same lock as executeBindings and hasPendingBindings.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80532, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
