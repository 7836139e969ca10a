/*
 * Concrete binding for the sandbox item layout. It looks up the root ConstraintLayout and three
 * views by id in one walk of the inflated tree, hands the id'd views to the abstract parent, and
 * tracks pending work in a single dirty flag. The layout declares no variables and no observable
 * fields. A binding pass therefore only clears the flag and never writes to a view.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public class ItemGameCenterActionSandboxBindingImpl extends ItemGameCenterActionSandboxBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.pg_loading, 3);
    }

    public ItemGameCenterActionSandboxBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the tree under view once. It puts the tagged root in slot 0 and each
        // view whose id is in sViewsWithIds into that id's slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemGameCenterActionSandboxBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Slots follow the numbers in sViewsWithIds: 1 is the button, 3 the loading view and 2 the
        // progress bar, reordered here to match the parent constructor's parameters.
        super(dataBindingComponent, view, 0, (TextView) boundViews[1], (GameMergeLoading) boundViews[3], (GameProgressBar) boundViews[2]);
        // Starts with every bit set, so the binding counts as dirty even before invalidateAll
        // narrows the flag to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) boundViews[0];
        // Clearing the root's tag drops the layout marker that mapBindings read. setRootTag then
        // records this binding on the root view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables feed any view, so clearing the flag is the entire binding pass.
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
        // Only when PatchProxy.proxy does not take the call is the flag set to 1 and a rebind
        // requested. The flag write is synchronized on this, the same lock that executeBindings
        // and hasPendingBindings use.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80528, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, ignores the value and reports it as set.
        return true;
    }
}
