/*
 * Binds the auth-login dialog layout to typed view references. The public constructor walks the
 * inflated tree once through mapBindings and fills a fourteen-slot array: the root sits in slot 0
 * and thirteen id-mapped views sit in slots 1 to 13. The private constructor then passes those
 * views up in the parent's parameter order. No variables or observed fields exist, so rebind state
 * is a single dirty bit. invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under the instance lock.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class DialogAuthLoginBindingImpl extends DialogAuthLoginBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // Each id gets its slot in the bindings array. Slot 0 is kept for the untagged root, so
        // indices start at 1 and must stay below the 14 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ll_auth_app, 2);
        sViewsWithIds.put(R.id.iv_auth_app, 3);
        sViewsWithIds.put(R.id.tv_auth_desc, 4);
        sViewsWithIds.put(R.id.rl_login_btn, 5);
        sViewsWithIds.put(R.id.urs_auth, 6);
        sViewsWithIds.put(R.id.auth_placeholder, 7);
        sViewsWithIds.put(R.id.auth_progress, 8);
        sViewsWithIds.put(R.id.tv_select_other_account, 9);
        sViewsWithIds.put(R.id.ll_bottom, 10);
        sViewsWithIds.put(R.id.cb_agree, 11);
        sViewsWithIds.put(R.id.tv_user_agent, 12);
        sViewsWithIds.put(R.id.tv_privacy, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogAuthLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 entries in sViewsWithIds. Adding an id above means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogAuthLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by the slot their id was given, not in slot order. For example,
        // bindings[7] is auth_placeholder and is cast to Space. The argument order must match the
        // parent's parameters.
        super(bindingComponent, root, 0
            , (androidx.legacy.widget.Space) bindings[7]
            , (com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[6]
            );
        // The root RelativeLayout has no id entry and arrives in slot 0. Its tag is cleared, and
        // setRootTag then attaches this binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with a single set bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a Robust patch in changeQuickRedirect claims this call, the patch runs instead, and
        // neither the dirty bit nor requestRebind is touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value a binding starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No binding variables exist, so this reports true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the bit.
            // hasPendingBindings then stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
