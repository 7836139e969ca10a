/*
 * Connects the views of a new-game-block action item to the fields of
 * ItemGameActionNewGameBlockBinding. The constructor maps the inflated tree once, passes three
 * child views to the base class, clears the tag on the root and registers itself on that root.
 * With no variables in the layout, the dirty flags are the only state. invalidateAll sets them and
 * requests a rebind, executeBindings clears them, and hasPendingBindings reports whether they are
 * set.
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
import com.netease.gl.service.base.widget.progress.GameProgressBar;
import com.netease.gl.servicebase.R;

public class ItemGameActionNewGameBlockBindingImpl extends ItemGameActionNewGameBlockBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The description takes slot 1 and the button slot 2. The constructor therefore swaps them
        // when calling the base class.
        sViewsWithIds.put(R.id.game_action_desc, 1);
        sViewsWithIds.put(R.id.game_action_btn, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemGameActionNewGameBlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 holds the root in slot 0 and the three views found by id in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGameActionNewGameBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the button first, so slot 2 goes before slot 1. Passing them
        // in slot order would swap gameActionBtn and gameActionDesc.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.service.base.widget.progress.GameProgressBar) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already used the tag on the root to locate it, so the tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings is scheduled, which here only
        // clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled PatchProxy call returns before the flags change or a rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is non-zero, so hasPendingBindings reports true until the next
                // executeBindings.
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
        // No variables are declared, so every id is reported as set and nothing is stored.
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
            // With nothing bound, a rebind consists only of resetting the flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
