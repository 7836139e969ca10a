/*
 * Fills the mobile login binding from an inflated view tree and keeps a single dirty flag. The
 * public constructor has ViewDataBinding.mapBindings gather the root and fifteen id-tagged views
 * into an array, passes the entries to the parent constructor by index, then calls invalidateAll.
 * With no variables or observable fields, binding is only bookkeeping: invalidateAll sets the flag
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentThirdMobileLoginBindingImpl extends FragmentThirdMobileLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids
        // take slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_mobile_input_login, 1);
        sViewsWithIds.put(R.id.rl_phone, 2);
        sViewsWithIds.put(R.id.country_code, 3);
        sViewsWithIds.put(R.id.account_clear, 4);
        sViewsWithIds.put(R.id.account, 5);
        sViewsWithIds.put(R.id.tv_phone_error_tips, 6);
        sViewsWithIds.put(R.id.req_sms_code, 7);
        sViewsWithIds.put(R.id.input_verify_code_layout, 8);
        sViewsWithIds.put(R.id.tv_input_title, 9);
        sViewsWithIds.put(R.id.tv_verify_phone, 10);
        sViewsWithIds.put(R.id.tv_count_down, 11);
        sViewsWithIds.put(R.id.tv_resend_sms, 12);
        sViewsWithIds.put(R.id.verify_input, 13);
        sViewsWithIds.put(R.id.tv_tip, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
    }

    public FragmentThirdMobileLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: the root at index 0 plus the fifteen mapped ids, so an id entry
        // past 15 needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentThirdMobileLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match sViewsWithIds: R.id.account maps to 5, so bindings[5] becomes
        // account, and rlContainer takes bindings[0], the root; the leading 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (com.netease.gl.serviceaccount.account.view.SplitEditTextView) bindings[13]
            );
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rlContainer.setTag(null);
        setRootTag(root);
        // Starts dirty, so a first rebind is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96864, new Class[0], void.class).isSupported) {
            return;
        }
        // The flag is written and read only under this object's lock, here, in hasPendingBindings
        // and in executeBindings.
        synchronized(this) {
                mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Hides the parent's hook of the same name, so invalidateAll consults this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
