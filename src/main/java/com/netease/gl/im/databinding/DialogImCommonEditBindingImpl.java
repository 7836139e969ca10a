/*
 * Turns the inflated edit-dialog layout into the typed view fields of DialogImCommonEditBinding.
 * The layout has no variables or expressions. The public constructor maps the view tree into an
 * index-keyed array. The private constructor passes the views to the superclass by index, tags the
 * root and marks the binding dirty, and executeBindings only clears that mark. invalidateAll first
 * offers the call to the PatchProxy hook, which can take it over completely.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class DialogImCommonEditBindingImpl extends DialogImCommonEditBinding  {

	public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id gets a slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so the ids use slots 1 to 10; for example tv_title lands in slot 1 and
        // becomes the last superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.edit_input, 2);
        sViewsWithIds.put(R.id.tv_limit_count, 3);
        sViewsWithIds.put(R.id.divider_2, 4);
        sViewsWithIds.put(R.id.layout_action, 5);
        sViewsWithIds.put(R.id.layout_left, 6);
        sViewsWithIds.put(R.id.tv_left, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.layout_right, 9);
        sViewsWithIds.put(R.id.tv_right, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogImCommonEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the ten ids above, and it must grow whenever an id is
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogImCommonEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: divider comes from slot
        // 8 and divider_2 from slot 4. A wrong index gives a ClassCastException or wires the wrong
        // view. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[4]
            , (com.netease.gl.service.base.keyboard.YXEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from the inflated layout, and setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind request is made.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If an installed patch reports it handled the call, the body is skipped and the dirty
        // flags stay unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Before the constructor runs invalidateAll, the all-ones initial value already reads as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as accepted and nothing is
        // stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags is the whole effect, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
