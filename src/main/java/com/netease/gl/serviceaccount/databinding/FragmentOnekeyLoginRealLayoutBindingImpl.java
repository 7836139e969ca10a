/*
 * Concrete binding for fragment_onekey_login_real_layout: the public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a 29-slot array, with sViewsWithIds
 * giving each known view id its fixed slot, and the private constructor casts those slots into the
 * parent's view fields. The layout has no variables and no observed fields, so the remaining
 * methods only track whether a rebind is pending: invalidateAll sets mDirtyFlags,
 * hasPendingBindings reads it and executeBindings clears it without touching any view. These
 * methods touch mDirtyFlags only inside synchronized (this).
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

public class FragmentOnekeyLoginRealLayoutBindingImpl extends FragmentOnekeyLoginRealLayoutBinding {
    /**
     * Separate patch hook for this subclass, consulted only by invalidateAll; it starts null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, leaving slot 0 for the root; for example
     * R.id.urs_auth maps to 10, which the private constructor casts to Button for ursAuth.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_mobile, 2);
        sViewsWithIds.put(R.id.tv_mobile, 3);
        sViewsWithIds.put(R.id.tv_operator, 4);
        sViewsWithIds.put(R.id.rl_auth_info, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.tv_account, 7);
        sViewsWithIds.put(R.id.tv_auth_tip, 8);
        sViewsWithIds.put(R.id.rl_login, 9);
        sViewsWithIds.put(R.id.urs_auth, 10);
        sViewsWithIds.put(R.id.auth_placeholder, 11);
        sViewsWithIds.put(R.id.auth_progress, 12);
        sViewsWithIds.put(R.id.layout_game_auth, 13);
        sViewsWithIds.put(R.id.tv_game_auth, 14);
        sViewsWithIds.put(R.id.iv_game_auth, 15);
        sViewsWithIds.put(R.id.tv_select_mobile, 16);
        sViewsWithIds.put(R.id.tv_select_mail, 17);
        sViewsWithIds.put(R.id.fl_loading, 18);
        sViewsWithIds.put(R.id.iv_loading, 19);
        sViewsWithIds.put(R.id.third_login_layout, 20);
        sViewsWithIds.put(R.id.ll_bottom, 21);
        sViewsWithIds.put(R.id.cb_agree, 22);
        sViewsWithIds.put(R.id.tv_agree_tip, 23);
        sViewsWithIds.put(R.id.tv_operator_agent, 24);
        sViewsWithIds.put(R.id.tv_user_agent, 25);
        sViewsWithIds.put(R.id.tv_privacy, 26);
        sViewsWithIds.put(R.id.tv_game_auth_agent_and, 27);
        sViewsWithIds.put(R.id.tv_game_auth_agent, 28);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 29 is the array size: the root at slot 0 plus the 28 ids mapped above; a view not found in
     * the tree leaves its slot null.
     */
    public FragmentOnekeyLoginRealLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentOnekeyLoginRealLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                     View root, Object[] bindings) {
        // Passes 0 as the observed field count; each cast expects its slot to hold that exact view
        // class, so if the view under an id has another class a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (androidx.legacy.widget.Space) bindings[11]
                , (com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView) bindings[12]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[22]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.ImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout) bindings[20]
                , (DragDownToolbar) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[25]
                , (android.widget.Button) bindings[10]
        );
        // Slot 0 holds the root view, cast to RelativeLayout; its tag is set to null before
        // setRootTag records this binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch takes this call, the flag and rebind request are skipped; during
        // construction mDirtyFlags is still all ones from its initializer, so a binding is still
        // reported as pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Bit 0 is the only flag used; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored; every id and value, including null, is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no field change ever marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so this only clears mDirtyFlags, after which
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set; Java runs this initializer after the superclass constructor
     * returns and before the rest of the constructor body, so the flags read nonzero until
     * invalidateAll lowers them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
