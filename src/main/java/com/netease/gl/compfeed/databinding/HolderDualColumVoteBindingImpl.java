/*
 * Builds the concrete binding for the vote layout, whose root is a RoundClipLinearLayout. The
 * constructor asks mapBindings to find ten id-tagged views in an 11-slot array and casts them to
 * the types HolderDualColumVoteBinding expects. It then tags the root and invalidates. mDirtyFlags
 * is the only state, shared under a lock by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HolderDualColumVoteBindingImpl extends HolderDualColumVoteBinding {

    /**
     * Static hook for the PatchProxy check in invalidateAll; not assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * No included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ten view ids to slots 1 to 10; slot 0 is the root, hence an array size of 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_cover, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_vote_title, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_participate_info, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_people_join, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_day_less, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_join, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_join, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_arrow, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.info_layout, 10);
    }
    // views
    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipLinearLayout mboundView0;

    /**
     * mapBindings places each found view in the slot its id maps to, then the private constructor
     * receives the array.
     */
    public HolderDualColumVoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow the superclass's alphabetical parameter order. info_layout maps to 10, so
     * bindings[10] is cast to ItemStaggeredInfoLayout and passed first. layout_cover maps to 1, so
     * bindings[1] becomes layoutCover third.
     */
    private HolderDualColumVoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemStaggeredInfoLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.netease.gl.service.base.widget.RoundClipLinearLayout) bindings[0];
        // Drops the root's inflated tag so setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with one dirty bit and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag change and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Locked so the long is never read half-written by hasPendingBindings or executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions, executing only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
