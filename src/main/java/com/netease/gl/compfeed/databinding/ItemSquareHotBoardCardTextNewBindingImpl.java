/*
 * Concrete binding for the hot board card text layout, which has no data variables. The public
 * constructor gathers the six views by id into a seven-slot array. The private constructor passes
 * them to the parent's fields and requests a first pass. Each pass only clears the dirty flag,
 * which is the sole changing state and is guarded by the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemSquareHotBoardCardTextNewBindingImpl extends ItemSquareHotBoardCardTextNewBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 6. Slot 0 holds the root ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_index, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_index, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_corner, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_corner, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_hot, 6);
    }
    /**
     * -1L marks every bit dirty from creation, so hasPendingBindings is true before the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSquareHotBoardCardTextNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are the root slot plus six id slots. Adding a view id needs a matching increase
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSquareHotBoardCardTextNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes ivCorner, ivHot, ivIndex, tvCorner, tvIndex and tvTitle, so slots 4, 6,
        // 2, 5, 1 and 3 are cast in that order. For example, iv_corner sits in slot 4 and fills
        // ivCorner.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch takes over the call and leaves the flags unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The binding stays dirty from here until executeBindings runs.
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
        // Any variable id is accepted, since there is nothing to store.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. After it, hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
