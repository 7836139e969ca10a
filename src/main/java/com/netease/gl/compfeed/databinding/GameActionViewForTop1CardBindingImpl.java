/*
 * Connects the top-1 card layout's text action button, circular progress view and merge-loading
 * view to the inherited fields, and tracks whether a rebind is pending. The constructor maps the
 * root and the three identified views into a four-slot array, passes slots 1 to 3 to the parent
 * and keeps slot 0 as the root layout. With no variables or observed fields, the dirty flag is the
 * only state; invalidateAll can be replaced by a Robust patch through changeQuickRedirect.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class GameActionViewForTop1CardBindingImpl extends GameActionViewForTop1CardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.pg_loading, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public GameActionViewForTop1CardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots means the root plus the three ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameActionViewForTop1CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, hence the count of 0. Each cast follows the slot from
        // sViewsWithIds, so slot 3 becomes pgLoading and slot 2 becomes progressBar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[3]
            , (com.netease.gl.compfeed.circle2025.view.GameCircleProgress) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first binding pass as soon as the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles this call skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Replacing the all-ones start value with 1 leaves one pending pass for
                // executeBindings to clear.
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
            // There are no expressions to evaluate, so executeBindings only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * While this is null, invalidateAll runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
