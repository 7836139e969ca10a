/*
 * Fills the square score message binding from a view tree. The static sViewsWithIds table gives
 * each view id a slot, mapBindings fills an 8-slot array from the tree (slot 0 the root
 * ConstraintLayout, slots 1 to 7 the views with ids), and the private constructor casts those
 * slots into the superclass fields. The layout has no variables or observed fields, so the binding
 * cycle only tracks a dirty flag: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivitySquareScoreSystemMessageBindingImpl extends ActivitySquareScoreSystemMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Separate from the superclass field of the same name; in this class only invalidateAll
     * consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        sIncludes = null;
        // Slot numbers must be unique and run from 1 to 7, because slot 0 holds the root and
        // mapBindings gets an array size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_setting, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_message, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySquareScoreSystemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the root plus the seven mapped ids; adding an id to sViewsWithIds means raising
        // this count, or the array has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySquareScoreSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read the slots set up in the static block, for example R.id.divider maps to 4,
        // so bindings[4] becomes divider; a view of another type in the layout fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so that later bind calls on that view
        // can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles this call, the dirty flag keeps its previous value, all ones at
        // construction.
        if (PatchProxy.proxy(new Object[0], this, ActivitySquareScoreSystemMessageBindingImpl.changeQuickRedirect, false, 77602, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed field changes need handling.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flag is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
