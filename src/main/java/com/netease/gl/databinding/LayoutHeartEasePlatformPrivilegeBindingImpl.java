/*
 * Binds the platform-privilege layout to the parent's view fields. mapBindings fills an
 * eleven-slot array, with the root at 0 and ten id-tagged views at the slots set in sViewsWithIds.
 * The private constructor then casts the slots into the parent's parameter order. The layout has
 * no variables, so a rebind only sets and then clears a dirty flag.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutHeartEasePlatformPrivilegeBindingImpl extends LayoutHeartEasePlatformPrivilegeBinding  {

    /**
     * Once a Robust patch sets this, invalidateAll can be taken over by patched code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to array slots, and slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_welfare_title, 1);
        sViewsWithIds.put(R.id.iv_decoration, 2);
        // Ids 3 to 6 cover the first privilege item and ids 7 to 10 the second.
        sViewsWithIds.put(R.id.layout_privilege_item1, 3);
        sViewsWithIds.put(R.id.iv_privilege_icon, 4);
        sViewsWithIds.put(R.id.tv_privilege_name, 5);
        sViewsWithIds.put(R.id.btn_use, 6);
        sViewsWithIds.put(R.id.layout_privilege_item2, 7);
        sViewsWithIds.put(R.id.iv_privilege_icon_2, 8);
        sViewsWithIds.put(R.id.tv_privilege_name_2, 9);
        sViewsWithIds.put(R.id.btn_use_2, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHeartEasePlatformPrivilegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root and the ten ids; the highest id slot, 10, needs the array
        // size to be at least 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * For example, btn_use is mapped to 6, so bindings[6] is passed first, as btnUse, even though
     * its id was listed sixth.
     */
    private LayoutHeartEasePlatformPrivilegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root; setRootTag then stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch supports the call, the body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 72785, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Held under the lock so that hasPendingBindings and executeBindings see a
                // consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, because the field starts with all bits
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes never lead to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass, since no view values are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
