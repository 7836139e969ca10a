/*
 * Connects the sidebar layout's bold-font action button, circular progress view and merge-loading
 * view to the inherited fields, and tracks whether a rebind is pending. The root and the three
 * identified views are mapped into a four-slot array in one pass. With no variables or observed
 * fields, the dirty flag is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it. invalidateAll can be taken over by a Robust patch through
 * changeQuickRedirect.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class GameActionViewForSidebarBindingImpl extends GameActionViewForSidebarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 3 because mapBindings keeps slot 0 for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.pg_loading, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public GameActionViewForSidebarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 must cover the root plus the three mapped ids, or the slot reads in
        // the next constructor would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameActionViewForSidebarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a FakeBoldFontTextView here, not just any TextView. pgLoading is read
        // from slot 3 and progressBar from slot 2, following the id mapping rather than the
        // parameter order.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[1]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[3]
            , (com.netease.gl.compfeed.circle2025.view.GameCircleProgress) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles this method, the flag is not reset and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Moving from the all-ones start value to 1 keeps hasPendingBindings true until
                // executeBindings runs.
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
            // There are no expressions to apply, so a binding pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * While this is null, invalidateAll always runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
