/*
 * Connects the action button, circular progress view and merge-loading view of the inflated layout
 * to the inherited binding fields, and tracks whether a rebind is pending. The constructor maps
 * the view tree into a four-slot array, passes slots 1 to 3 to the parent and keeps slot 0 as the
 * root. No variables or observed fields exist, so invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear the dirty flag. invalidateAll first offers itself to
 * the Robust patch hook.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class GameActionViewForRedbookHeaderBindingImpl extends GameActionViewForRedbookHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view, so the three ids take slots 1 to 3, which is why
        // mapBindings below is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.pg_loading, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public GameActionViewForRedbookHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the array by slot, so views are found
        // without repeated findViewById calls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameActionViewForRedbookHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means no observable fields are tracked. The casts go by slot, so
        // pgLoading comes from slot 3 and progressBar from slot 2, whatever the argument order; a
        // view of another type at one of these ids fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[3]
            , (com.netease.gl.compfeed.circle2025.view.GameCircleProgress) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When changeQuickRedirect holds a patch that handles this method, the patch replaces the
        // whole body and the flag is left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Setting the flag to 1 replaces the all-ones start value, so hasPendingBindings
                // reports true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Stays null unless a patch is installed; while it is null PatchProxy reports the call as
     * unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
