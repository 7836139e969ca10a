/*
 * Binds the email sign-in layout. The public constructor maps the inflated view tree into a
 * 23-slot array, using the static id-to-slot table. It then passes each slot, cast to its widget
 * type, to the parent constructor, which fills the parent's view fields. No variables or observed
 * fields are bound, so the rebind cycle only moves a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentAuthEmailBindingImpl extends FragmentAuthEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts as -1 (every bit set) so the binding counts as pending from construction;
     * hasPendingBindings only checks nonzero versus zero.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids fill slots 1 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_toolbar_right, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
        sViewsWithIds.put(R.id.rl_account, 6);
        sViewsWithIds.put(R.id.account_clear, 7);
        sViewsWithIds.put(R.id.account, 8);
        sViewsWithIds.put(R.id.tv_email_error_tips, 9);
        sViewsWithIds.put(R.id.rl_pwd, 10);
        sViewsWithIds.put(R.id.password_clear, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.urs_auth, 13);
        sViewsWithIds.put(R.id.auth_placeholder, 14);
        sViewsWithIds.put(R.id.auth_progress, 15);
        sViewsWithIds.put(R.id.tv_phone, 16);
        sViewsWithIds.put(R.id.third_login_layout, 17);
        sViewsWithIds.put(R.id.ll_bottom, 18);
        sViewsWithIds.put(R.id.cb_agree, 19);
        sViewsWithIds.put(R.id.tv_agree_tip, 20);
        sViewsWithIds.put(R.id.tv_user_agent, 21);
        sViewsWithIds.put(R.id.tv_privacy, 22);
    }

    public FragmentAuthEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: the root at index 0 plus the 22 ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAuthEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, R.id.account
        // sits in slot 8 but is passed first, cast to AccountAutoCompleteTextView, and slot 1 (the
        // toolbar) is passed thirteenth.
        super(bindingComponent, root, 0
            , (com.netease.gl.serviceaccount.account.view.AccountAutoCompleteTextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.legacy.widget.Space) bindings[14]
            , (com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout) bindings[17]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag, then setRootTag links root to this binding so the view can
        // be traced back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When an installed patch handles this call, it replaces the whole body, and neither the
        // flag update nor the rebind request happens here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        // No variable fields exist here, so nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only clears the dirty
            // flag and touches no view.
            mDirtyFlags = 0;
        }
    }
}
