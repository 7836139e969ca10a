/*
 * Builds the item_hot_recommend_new binding by mapping five ids to array slots 1 through 5, with
 * the root RelativeLayout in slot 0. The public constructor collects the views with one
 * mapBindings pass, and the private one casts each slot to its widget type for the parent. The
 * long dirty flag is the only mutable state, guarded by the instance lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemHotRecommendNewBindingImpl extends ItemHotRecommendNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indices into the array mapBindings returns. The size passed below, 6,
        // covers these five plus the root.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.v, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.follow, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemHotRecommendNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the view tree under root for the ids in sViewsWithIds and fills the
        // array before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHotRecommendNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, slot 4, the desc
        // view, is passed second, and slot 2 is passed last as v.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[4]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // The root has no entry in the id table, so it is reached only through slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Writing a nonzero value marks a pass as pending. Bit 0 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronized so a read here sees the latest write from invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id and value are accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only effect of a binding pass, since no expressions update the views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Patch redirect for invalidateAll. It hides the inherited static of the same name.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
}
