/*
 * Connects the views of a feed game action item, including a merge loading group, to the fields of
 * ItemFeedGameActionBinding. The constructor maps the inflated view tree once, passes five child
 * views to the base class, clears the tag on the root and registers itself on that root. The
 * layout declares no variables, so the dirty flags are the only state. invalidateAll raises them
 * and schedules a rebind, executeBindings lowers them, and hasPendingBindings reports them.
 */
package com.netease.gl.servicebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;
import com.netease.gl.servicebase.R;

public class ItemFeedGameActionBindingImpl extends ItemFeedGameActionBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 5 of the mapped array, and slot 0 holds the root. The constructor
        // reads each view back by these numbers.
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.game_action_desc, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.rl_merge_loading, 4);
        sViewsWithIds.put(R.id.pg_loading, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemFeedGameActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers the root in slot 0 plus the five views found by id in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFeedGameActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor takes them, not in slot order. The
        // order is 1 and 2 for the TextViews, then 5 for pgLoading, 3 for progressBar and 4 for
        // rlMergeLoading.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[5]
            , (com.netease.gl.service.base.widget.progress.GameProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already used the tag on the root to find it, so the tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty so that a first executeBindings is scheduled, which here only
        // clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled PatchProxy call skips both the flag change and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets the flags to 0x1, which is non-zero, so the binding counts as pending until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind consists only of clearing the flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
