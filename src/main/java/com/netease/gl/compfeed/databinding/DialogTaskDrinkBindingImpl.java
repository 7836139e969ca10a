/*
 * Binds the drink task dialog, whose root is a ConstraintLayout, to the twelve views declared by
 * its base class. The public constructor asks mapBindings for a thirteen-slot array, and the
 * private constructor hands twelve of those slots to the base class in parameter order. Slot 0
 * becomes the root field. There are no variables or observed fields, so the binding keeps only one
 * dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;

public class DialogTaskDrinkBindingImpl extends DialogTaskDrinkBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 12 in the order ids are registered here; slot 0 belongs to
        // the root.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_vip_top_layout, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bg_content, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_vip_top, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_bg_decorate, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_question, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_desc, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_cup_list, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_jump, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_action, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_bottom_gap, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_close, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogTaskDrinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 equals the root slot plus the twelve registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogTaskDrinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are picked to fit the base parameters, not taken in slot order: bgContent
        // comes from slot 2, ivClose from slot 12 and ivVipTopLayout from slot 1. A wrong index
        // would cast a view into the wrong field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.compfeed.immerseVideo.view.DrinkCupListView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can attach this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating last means the binding is registered as pending only after every view field
        // has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result takes over the whole method, so neither the flag nor the rebind
        // request is touched.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28466, new Class[0], Void.TYPE).isSupported) {
            return;
        }    synchronized(this) {
                // Replacing the flag, not combining bits with it, works because there is only one
                // flag to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is done under the same lock that invalidateAll and executeBindings use for
        // their writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the variable id and value, stores nothing, and returns true for any input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, no change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only clears the
            // pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
