/*
 * Concrete binding for a layout that inflates to more than one root view, so it maps an array of
 * roots instead of a single view. mapBindings fills four slots. Only the action button is found by
 * view id, and slots 0 to 2 are filled from tagged views whose tags are then reset. The first root
 * goes to the parent as its root. The dirty-flag cycle matches the single-root bindings:
 * invalidateAll sets the flag, executeBindings clears it, and no variables or fields are tracked.
 */
package com.netease.gl.modulebase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ItemGameCenterActionZennoRioGuideBindingImpl extends ItemGameCenterActionZennoRioGuideBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only game_action_btn is looked up by id, in slot 3. Slots 0 to 2 come from data-binding
        // tags, so four slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 3);
    }

    public ItemGameCenterActionZennoRioGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Uses the View[] form of mapBindings so views under every root are searched.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ItemGameCenterActionZennoRioGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root. Slots are layoutAction 0, progress bar 1, loading
        // view 2 and action button 3.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[2]
            , (com.netease.gl.service.base.widget.progress.GameProgressBar) bindings[1]
            );
        // The three tag-mapped views have their binding tags reset once mapping is done.
        this.layoutAction.setTag(null);
        this.pgLoading.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on every root in the array, not just the first.
        setRootTag(roots);
        // Starts dirty so the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80500, new Class[0], Void.TYPE).isSupported) {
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
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // A rebind only clears the flags, which makes hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
