/*
 * Concrete binding for the dual-column game action layout. It assigns the button, its label, the
 * progress bar and the loading view to binding slots and casts them into the parent's fields. It
 * keeps a dirty flag that only records whether a rebind is pending, since the layout declares no
 * variables.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewDualColumnGameActionBindingImpl extends ViewDualColumnGameActionBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the RoundClipFrameLayout root, so the four named views take slots 1-4 and
        // mapBindings needs 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.tv_game_action_btn, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.pg_loading, 4);
    }
    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipFrameLayout mboundView0;

    /**
     * All bits stay set until the first executeBindings, so a new binding reports pending
     * bindings.
     */
    private long mDirtyFlags = -1L;
    public ViewDualColumnGameActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewDualColumnGameActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects button, loading view, progress bar and text in that order, hence
        // slots 1, 4, 3, 2 here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[4]
            , (com.netease.gl.service.base.widget.progress.GameProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0];
        // Clears the root's tag before this binding is stored on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that claims this method replaces both the flag reset and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted, but nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire binding pass; no view is written.
            mDirtyFlags = 0;
        }
    }
}
