/*
 * Concrete binding for the v2 role card item. Construction maps the root and nine id-tagged views
 * into a ten-slot array, passes them to NimMessageItemRoleCardV2Binding, tags the root with this
 * binding and requests a first rebind. With no variables or observable fields, the rest only
 * maintains mDirtyFlags under this object's lock: invalidateAll sets it to 1, hasPendingBindings
 * reports any nonzero value and executeBindings resets it to 0.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageItemRoleCardV2BindingImpl extends NimMessageItemRoleCardV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 9 to the id-tagged views; slot 0 belongs to the root, so mapBindings
        // is given 10.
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

    public NimMessageItemRoleCardV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views indexed by sViewsWithIds, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NimMessageItemRoleCardV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked in the base's parameter order: ivBackground comes from bindings[1] as
        // the third argument and the root RoundAngleFrameLayout from bindings[0] as the seventh.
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
        // this.root is the base field filled from bindings[0], distinct from the View parameter;
        // its tag is cleared, then setRootTag attaches this binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending until executeBindings resets the flags, since any set bit counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags only; the views keep whatever state callers gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit set initially, so the binding counts as pending before invalidateAll narrows it to
     * 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
