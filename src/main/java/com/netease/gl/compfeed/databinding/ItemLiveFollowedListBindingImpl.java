/*
 * Connects the four id-tagged child views of a ConstraintLayout item to its binding base class and
 * tracks whether a rebind is pending. The public constructor has mapBindings fill a five-slot
 * array, placed by sViewsWithIds, and the private constructor casts those slots into the base
 * fields. One dirty-flag field is shared by invalidateAll, hasPendingBindings and executeBindings.
 * With no variables or observed fields, a rebind only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemLiveFollowedListBindingImpl extends ItemLiveFollowedListBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot of the bindings array. Slot 0 is kept for the root, so the ids
        // take slots 1 to 4 and mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svgaLiving, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvState, 3);
        sViewsWithIds.put(R.id.tvNick, 4);
    }
        @NonNull
        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
        /**
         * Starts at -1 (every bit set), so the binding counts as pending before its first
         * executeBindings.
         */
        private long mDirtyFlags = -1L;

        public ItemLiveFollowedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
        private ItemLiveFollowedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[2]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.netease.gl.service.base.ui.widget.shape.ShapeTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root view carried, and then setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call supported, the method returns at once and leaves both
        // the flag and the rebind untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30336, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. The scheduled pass ends in executeBindings, which resets the flag
        // to 0.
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

    /**
     * Returns true for any id without storing the value.
     */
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
}
