/*
 * Wires the views of one inflated holder layout into the fields of HolderComponentFlatbreadBinding
 * and runs the dirty-flag cycle that the ViewDataBinding base class drives. The public constructor
 * has mapBindings walk the root view into a 31-slot array. The private constructor then casts each
 * slot into the superclass parameter order and marks the binding dirty. The class holds no
 * variables and observes no fields, so a rebind only clears mDirtyFlags, which invalidateAll,
 * hasPendingBindings and executeBindings share under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentFlatbreadBindingImpl extends HolderComponentFlatbreadBinding  {
    /**
     * Static hook passed to PatchProxy.proxy in invalidateAll; when the proxy reports the call as
     * supported, the body of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No layouts are included, so mapBindings has no include slots to fill.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource ID to its slot in the bindings array. Slot 0 is kept for the root,
     * so numbering starts at 1 and the 30 entries need an array of 31.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The private constructor reads these same slot numbers, so renumbering an ID here means
        // changing its matching cast there.
        sViewsWithIds.put(R.id.default_layout, 1);
        sViewsWithIds.put(R.id.iv_cover_default, 2);
        sViewsWithIds.put(R.id.iv_default_title, 3);
        sViewsWithIds.put(R.id.tv_default_title, 4);
        sViewsWithIds.put(R.id.iv_default_bg, 5);
        sViewsWithIds.put(R.id.iv_default_icon, 6);
        sViewsWithIds.put(R.id.tv_default_name, 7);
        sViewsWithIds.put(R.id.iv_default_button, 8);
        sViewsWithIds.put(R.id.activated_layout, 9);
        sViewsWithIds.put(R.id.iv_cover_activated, 10);
        sViewsWithIds.put(R.id.tv_activated_title, 11);
        sViewsWithIds.put(R.id.tv_activated_tip, 12);
        sViewsWithIds.put(R.id.iv_activated_tip_icon, 13);
        sViewsWithIds.put(R.id.value_layout_single, 14);
        sViewsWithIds.put(R.id.tv_single_value_name, 15);
        sViewsWithIds.put(R.id.iv_single_value_icon, 16);
        sViewsWithIds.put(R.id.tv_single_value, 17);
        sViewsWithIds.put(R.id.value_layout_full, 18);
        sViewsWithIds.put(R.id.tv_minor_value_name, 19);
        sViewsWithIds.put(R.id.iv_minor_value_icon, 20);
        sViewsWithIds.put(R.id.tv_minor_value, 21);
        sViewsWithIds.put(R.id.tv_major_value_name, 22);
        sViewsWithIds.put(R.id.iv_major_value_icon, 23);
        sViewsWithIds.put(R.id.tv_major_value, 24);
        sViewsWithIds.put(R.id.iv_activated_button, 25);
        sViewsWithIds.put(R.id.iv_activated_icon, 26);
        sViewsWithIds.put(R.id.layout_gift_tip, 27);
        sViewsWithIds.put(R.id.tv_activated_gift_tip, 28);
        sViewsWithIds.put(R.id.iv_activated_gift_tip, 29);
        sViewsWithIds.put(R.id.iv_red_dot, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Builds the slot array from the view tree and hands it on. A view whose ID is not in
     * sViewsWithIds gets no slot.
     */
    public HolderComponentFlatbreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private HolderComponentFlatbreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // is slot 9 (activated_layout) and the second is slot 1 (default_layout). The 0 is the
        // count of observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[10]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Slot 0 is the root FrameLayout. Its layout tag is cleared before setRootTag stores this
        // binding on the root, so the binding can later be found from the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind request is made only after every view field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports the call as supported, the dirty-flag update and the rebind
        // request below are both skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A single set bit is enough for hasPendingBindings to return true. The lock orders this
        // write against the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones starting value seen before the
            // constructor reaches invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and reports it as set without storing anything, since the class has
     * no variable fields.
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
    /**
     * There are no variables to push into views, so a rebind only resets mDirtyFlags to 0. After
     * that, hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
