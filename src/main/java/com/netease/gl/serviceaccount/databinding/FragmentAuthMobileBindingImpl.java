/*
 * Connects the fragment_auth_mobile layout's views to the FragmentAuthMobileBinding fields and
 * tracks whether a rebind is pending. The public constructor has mapBindings walk the inflated
 * tree into a 38-slot array using the static id-to-slot table. The private constructor then casts
 * each slot to the type the superclass expects. The layout has no variables or observables, so the
 * only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under synchronized(this).
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentAuthMobileBindingImpl extends FragmentAuthMobileBinding  {

    /**
     * Consulted by invalidateAll through PatchProxy; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, from 1 to 37 with no gaps; slot 0
        // is not listed because it belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.tv_sms_title, 2);
        sViewsWithIds.put(R.id.tv_psw_title, 3);
        sViewsWithIds.put(R.id.tv_title_mobile, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.ll_mobile_input_login, 6);
        sViewsWithIds.put(R.id.rl_phone, 7);
        sViewsWithIds.put(R.id.country_code, 8);
        sViewsWithIds.put(R.id.account_clear, 9);
        sViewsWithIds.put(R.id.account, 10);
        sViewsWithIds.put(R.id.tv_phone_error_tips, 11);
        sViewsWithIds.put(R.id.rl_pwd, 12);
        sViewsWithIds.put(R.id.sms_code, 13);
        sViewsWithIds.put(R.id.sms_code_clear, 14);
        sViewsWithIds.put(R.id.iv_show_pwd, 15);
        sViewsWithIds.put(R.id.find_password, 16);
        sViewsWithIds.put(R.id.req_sms_code, 17);
        sViewsWithIds.put(R.id.rl_login, 18);
        sViewsWithIds.put(R.id.urs_auth, 19);
        sViewsWithIds.put(R.id.auth_placeholder, 20);
        sViewsWithIds.put(R.id.auth_progress, 21);
        sViewsWithIds.put(R.id.tv_mail, 22);
        sViewsWithIds.put(R.id.third_login_layout, 23);
        sViewsWithIds.put(R.id.ll_bottom, 24);
        sViewsWithIds.put(R.id.cb_agree, 25);
        sViewsWithIds.put(R.id.tv_agree_tip, 26);
        sViewsWithIds.put(R.id.tv_user_agent, 27);
        sViewsWithIds.put(R.id.tv_privacy, 28);
        sViewsWithIds.put(R.id.input_verify_code_layout, 29);
        sViewsWithIds.put(R.id.tv_input_title, 30);
        sViewsWithIds.put(R.id.tv_verify_phone, 31);
        sViewsWithIds.put(R.id.tv_count_down, 32);
        sViewsWithIds.put(R.id.tv_resend_sms, 33);
        sViewsWithIds.put(R.id.verify_input, 34);
        sViewsWithIds.put(R.id.tv_login_by_psw, 35);
        sViewsWithIds.put(R.id.toolbar, 36);
        sViewsWithIds.put(R.id.tv_toolbar_right, 37);
    }

    public FragmentAuthMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the highest slot, 37, plus one, so the root at slot 0 and every listed view fit;
        // adding an id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentAuthMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing observable is watched. The casts follow
        // the superclass parameter order rather than slot order, so slot 10 (R.id.account) goes
        // first as the EditText; a wrong slot throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.legacy.widget.Space) bindings[20]
            , (com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView) bindings[21]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout) bindings[23]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Button) bindings[19]
            , (com.netease.gl.serviceaccount.account.view.SplitEditTextView) bindings[34]
            );
        this.llContainer.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding on the root can return it.
        setRootTag(root);
        // Java has already run the mDirtyFlags initializer after super returned, so this
        // overwrites the all-ones value with 1 and leaves a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A Robust hot patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96744, new Class[0], Void.TYPE).isSupported) {
            // A supported patch result skips both the flag write and requestRebind.
            return;
        }
        synchronized(this) {
                // This is the only flag bit used; it replaces the old value rather than being
                // OR-ed in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the constructor until the first executeBindings sets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id returns true and the value is dropped
        // without a rebind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing bindings only clears the dirty bits.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set and is otherwise changed only inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
