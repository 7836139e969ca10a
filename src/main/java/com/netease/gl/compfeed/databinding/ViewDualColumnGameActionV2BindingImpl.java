/*
 * Concrete binding for the v2 dual-column game action layout. It assigns the button, label,
 * progress bar and loading view to slots and casts them into the parent's fields. A dirty flag
 * only records whether a rebind is pending, because the layout has no variables or observed
 * fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewDualColumnGameActionV2BindingImpl extends ViewDualColumnGameActionV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the RoundClipFrameLayout root, so the named views use slots 1-4 and
        // mapBindings is asked for 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.tv_game_action_btn, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.pg_loading, 4);
    }
    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipFrameLayout mboundView0;

    /**
     * Starts with all bits set so a new binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public ViewDualColumnGameActionV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewDualColumnGameActionV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 1, 4, 3, 2 to match the parent's order of button, loading view, progress
        // bar and text.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[4]
            , (com.netease.gl.service.base.widget.progress.GameProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch claims this method, the flag is not reset and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31576, new Class[0], Void.TYPE).isSupported) {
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no variables whose values would go into the views.
            mDirtyFlags = 0;
        }
    }
}
