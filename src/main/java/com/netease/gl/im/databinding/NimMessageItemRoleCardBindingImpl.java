/*
 * Concrete binding for the role card message item. The constructor maps nine id-tagged views and
 * the root from the inflated tree into a ten-slot array and hands them to
 * NimMessageItemRoleCardBinding. No binding variables exist, so the other methods only track
 * whether a rebind is pending through mDirtyFlags, which invalidateAll sets, hasPendingBindings
 * tests and executeBindings resets under this object's lock.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageItemRoleCardBindingImpl extends NimMessageItemRoleCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-tagged views take slots 1 to 9, leaving slot 0 for the root view and giving
        // mapBindings its size of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.iv_bg_blur, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.role_info, 4);
        sViewsWithIds.put(R.id.cl_interact_container, 5);
        sViewsWithIds.put(R.id.cl_private_message, 6);
        sViewsWithIds.put(R.id.iv_private_message, 7);
        sViewsWithIds.put(R.id.tv_private_message, 8);
        sViewsWithIds.put(R.id.tv_ait, 9);
    }

    public NimMessageItemRoleCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views indexed as in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NimMessageItemRoleCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects: clInteractContainer from
        // bindings[5], the root RoundAngleFrameLayout from bindings[0] as the seventh argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView) bindings[4]
            , (com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // this.root is the inherited field holding bindings[0], not the View parameter of the same
        // name; its tag is cleared before setRootTag stores this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch reports isSupported, the flags are left unchanged and no rebind is
        // scheduled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any flag bit is set, which holds from construction until executeBindings
        // runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base was given a count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no view properties are set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Initial all-ones value marks the binding pending before the constructor's invalidateAll sets
     * it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
