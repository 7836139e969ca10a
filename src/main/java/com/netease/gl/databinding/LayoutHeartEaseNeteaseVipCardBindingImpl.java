/*
 * Binds the VIP card layout to the view fields of its parent binding. The public constructor has
 * mapBindings fill a fourteen-slot array, with the root in slot 0 and thirteen id-tagged views in
 * the slots given by sViewsWithIds. The private constructor casts those slots into the parent's
 * parameter order. No variables or observed fields exist, so rebinding only sets and clears a
 * dirty flag.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutHeartEaseNeteaseVipCardBindingImpl extends LayoutHeartEaseNeteaseVipCardBinding  {

    /**
     * Null until a Robust patch is loaded; once set, invalidateAll may be answered by the patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's value is its index in the bindings array; index 0 is kept for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        // tv_tag_1 gets slot 2, and the private constructor passes bindings[2] as tvTag1.
        sViewsWithIds.put(R.id.tv_tag_1, 2);
        sViewsWithIds.put(R.id.tv_tag_2, 3);
        sViewsWithIds.put(R.id.tv_tag_3, 4);
        sViewsWithIds.put(R.id.iv_decoration, 5);
        sViewsWithIds.put(R.id.v_game_area, 6);
        sViewsWithIds.put(R.id.v_gift_area, 7);
        sViewsWithIds.put(R.id.iv_game_icon, 8);
        sViewsWithIds.put(R.id.layout_game_info, 9);
        sViewsWithIds.put(R.id.tv_game_name, 10);
        sViewsWithIds.put(R.id.tv_info, 11);
        sViewsWithIds.put(R.id.layout_gift, 12);
        sViewsWithIds.put(R.id.tv_go_see_btn, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHeartEaseNeteaseVipCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen mapped ids. Without the root slot, the
        // highest id index, 13, would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are picked by id, not by declaration order. For example, ivDecoration comes from
     * bindings[5] because iv_decoration is mapped to 5.
     */
    private LayoutHeartEaseNeteaseVipCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag that mapBindings read from the root; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch supports the call, neither the flag nor the rebind request is touched.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 72781, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The lock keeps this write from racing with hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this is true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, and every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; there are no view values to set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
