/*
 * Connects the views of a feed-detail game action item to the fields of
 * ItemFeedDetailGameActionBinding. The constructor maps the inflated view tree once and hands four
 * child views to the base class. It then clears the tag on the root and registers itself on that
 * root. The layout declares no variables, so the dirty flags are the only state. invalidateAll
 * raises the flags and schedules a rebind, executeBindings lowers them, and hasPendingBindings
 * reports them.
 */
package com.netease.gl.servicebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.databinding.ItemFeedDetailGameActionBinding;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;
import com.netease.gl.servicebase.R;

public class ItemFeedDetailGameActionBindingImpl extends ItemFeedDetailGameActionBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is given its own slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so these ids take slots 1 to 4, and the private constructor reads the views
        // back by those numbers.
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.pg_loading, 3);
        sViewsWithIds.put(R.id.game_detail_btn, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemFeedDetailGameActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: the root goes in slot 0 and the four views found by id go
        // in slots 1 to 4. The slot numbers here must stay in step with the puts in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeedDetailGameActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, or construction fails with
        // ClassCastException. Slots 1 and 4 are TextViews, slot 3 is a GameMergeLoading and slot 2
        // is a GameProgressBar, passed in the order the base constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[3]
            , (com.netease.gl.service.base.widget.progress.GameProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already used the tag on the root to find it, so the tag is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty so that a first executeBindings is scheduled. With no
        // variables, that run only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports that it handled this call, the flags are left as they are and no
        // rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 0x1. That value is
                // still non-zero, so hasPendingBindings stays true until executeBindings runs.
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
            // No expressions are bound, so a rebind consists only of clearing the dirty flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
