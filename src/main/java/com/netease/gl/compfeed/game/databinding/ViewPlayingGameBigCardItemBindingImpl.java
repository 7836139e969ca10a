/*
 * Turns an inflated big game card into its binding: the constructor gathers the root and nine
 * views with ids into a ten-slot array, passes each slot to the parent, then marks the binding
 * dirty. The mDirtyFlags field is shared by invalidateAll, hasPendingBindings and executeBindings,
 * always under the instance lock. A rebind only clears that flag and writes nothing to any view.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ViewPlayingGameBigCardItemBindingImpl extends ViewPlayingGameBigCardItemBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the root,
     * so the indices run from 1 to 9 and mapBindings is asked for 10 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.ivGameBg, 1);
        sViewsWithIds.put(R.id.tvTypeTag, 2);
        sViewsWithIds.put(R.id.ivAggIcon3, 3);
        sViewsWithIds.put(R.id.ivAggIcon2, 4);
        sViewsWithIds.put(R.id.ivAggIcon1, 5);
        sViewsWithIds.put(R.id.tvGameName, 6);
        sViewsWithIds.put(R.id.tvActivityDesc, 7);
        sViewsWithIds.put(R.id.flGameAction, 8);
        sViewsWithIds.put(R.id.gameAction, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewPlayingGameBigCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and puts each view whose id is in sViewsWithIds into
        // its slot, so R.id.ivGameBg ends up in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewPlayingGameBigCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 8 comes
        // first and slot 2 comes last. Changing either list means changing the other to match, or
        // a view reaches the wrong parameter or fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[9]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[5]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags non-zero, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch hook reports this call as supported, it replaces the whole body, and the
        // flag and rebind request below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55122, new Class[0], Void.TYPE).isSupported) {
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
    /**
     * Starts at -1, which has every bit set, and the constructor's invalidateAll overwrites it
     * with 1. Any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
