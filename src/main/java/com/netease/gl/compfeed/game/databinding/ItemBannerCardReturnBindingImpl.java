/*
 * Connects a layout that is inflated into an array of root views. The constructor collects ten
 * views into an array, passes them to the ItemBannerCardReturnBinding parent, clears the tags on
 * six of them and then tags the roots with this binding. A dirty flag guarded by the instance lock
 * records whether a rebind is pending. invalidateAll sets that flag and executeBindings clears it
 * without changing any view, because the class keeps no variables or observed fields.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBannerCardReturnBindingImpl extends ItemBannerCardReturnBinding {

    /**
     * Static hook passed to the PatchProxy.proxy call in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only the four views below are found by id, and they go
        // into slots 6 to 9 of the ten-slot array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_more_game, 6);
        sViewsWithIds.put(R.id.tv_more_game_name, 7);
        sViewsWithIds.put(R.id.tv_more_game, 8);
        sViewsWithIds.put(R.id.iv_more_game_arrow, 9);
    }

    public ItemBannerCardReturnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 10 is the highest slot index (9, for iv_more_game_arrow) plus one. A smaller
        // count would leave no room for that slot.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private ItemBannerCardReturnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 0 means no observables are tracked. Slots 6 to 9 come from the id
        // table, and mapBindings fills the other six slots, 0 to 5, from the layout's binding
        // tags.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.ivBlur.setTag(null);
        this.ivMainImage.setTag(null);
        this.layoutMoreGameInfo.setTag(null);
        this.viewBackground.setTag(null);
        this.viewGradientOverlay.setTag(null);
        this.viewTopGradient.setTag(null);
        // This runs only after the six tags above are cleared, so the roots are the only views
        // left carrying this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, both the flag reset and the rebind
        // request are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // This replaces the initial all-ones value with the single bit 1. Any nonzero
                // value counts as pending.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // This only zeroes the flag, so hasPendingBindings turns false and no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
