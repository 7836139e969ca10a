/*
 * Binds the views of the square header item layout to fields, for a layout that has no data
 * variables. The public constructor finds the views by id, and the private one casts them into the
 * parent binding's fields and asks for a first binding pass. No variables or observed fields
 * exist, so executeBindings only clears the dirty flag and sets no view properties. That flag is
 * the only state that changes, and it is read and written under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemSquareHeaderLayoutBindingImpl extends ItemSquareHeaderLayoutBinding  {

    /**
     * Static hook passed to the Robust PatchProxy call in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ten ids
        // fill slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_title_layout, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_title, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.space_view, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_tip, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_chat_room_online_num, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_action, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_action, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_front_action, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layer_action, 10);
    }
    /**
     * Starts as -1L, with every bit set, so a binding counts as pending from creation.
     * invalidateAll narrows it to bit 0 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSquareHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 must cover slot 0 plus the highest slot in sViewsWithIds, which is 10. A
        // larger slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemSquareHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so slot 7
        // comes first. The local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass is requested only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the Robust proxy reports the call as supported, the patched result replaces this
        // body and the flag is left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. requestRebind runs after the lock is
                // released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to views, so resetting the flag is the whole pass.
            // Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
