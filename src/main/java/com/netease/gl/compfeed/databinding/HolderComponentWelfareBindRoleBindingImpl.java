/*
 * Turns the inflated bind-role layout into typed view references for the parent binding, which has
 * no variables or observed fields to bind. The public constructor calls mapBindings to fill an
 * eight-slot array: slot 0 holds the root FrameLayout and slots 1 to 7 come from the ids in
 * sViewsWithIds. The private constructor then casts each slot to the type its parameter expects,
 * and after that mDirtyFlags only records whether a rebind is still pending.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentWelfareBindRoleBindingImpl extends HolderComponentWelfareBindRoleBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id picks its slot in the bindings array. For example, iv_background lands in slot
        // 2, which the private constructor passes as the first ImageView argument.
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.iv_background, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_bind_btn_layout, 4);
        sViewsWithIds.put(R.id.iv_bind_btn, 5);
        sViewsWithIds.put(R.id.ll_bind_role_reward_list, 6);
        sViewsWithIds.put(R.id.v_framework, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HolderComponentWelfareBindRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array length: slot 0 for the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderComponentWelfareBindRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every dirty bit, so it narrows the flags
        // to bit 0 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch is installed in changeQuickRedirect and reports isSupported, it has handled
        // the call and the rest of this body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0 alone is enough for hasPendingBindings to report true until
                // executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only clears the flags, because no variable values are written to the views.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
