/*
 * Binds the one-key auth guide layout's views to typed fields for a layout that has no variables.
 * The public constructor has mapBindings gather the root and seventeen id-marked views into an
 * eighteen-slot array. The private constructor hands slots 1 to 17 to the superclass in its
 * parameter order, keeps slot 0 as the root layout, and triggers a first rebind. A single dirty
 * flag, guarded by the instance lock, records whether a rebind is pending.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentGuideOneKeyAuthBindingImpl extends FragmentGuideOneKeyAuthBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here differ from the superclass parameter order. For example, tv_phone
        // takes slot 1 but is the fourteenth view argument, and cb_agree takes slot 11 and is cast
        // to AppCompatCheckBox.
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.btn_auth, 2);
        sViewsWithIds.put(R.id.layout_game_auth, 3);
        sViewsWithIds.put(R.id.tv_game_auth, 4);
        sViewsWithIds.put(R.id.iv_game_auth, 5);
        sViewsWithIds.put(R.id.other_account_layout, 6);
        sViewsWithIds.put(R.id.tv_mail, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.tv_mobile, 9);
        sViewsWithIds.put(R.id.third_login_layout, 10);
        sViewsWithIds.put(R.id.cb_agree, 11);
        sViewsWithIds.put(R.id.tv_agree_tip, 12);
        sViewsWithIds.put(R.id.tv_operator_agent, 13);
        sViewsWithIds.put(R.id.tv_user_agent, 14);
        sViewsWithIds.put(R.id.tv_privacy, 15);
        sViewsWithIds.put(R.id.tv_game_auth_agent_and, 16);
        sViewsWithIds.put(R.id.tv_game_auth_agent, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentGuideOneKeyAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the seventeen ids above, so it must track the highest slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentGuideOneKeyAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag read during mapping, then setRootTag associates this binding with
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts from the dirty state, so the first executeBindings call runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a Robust patch handles this call, the dirty flag is not reset here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96776, new Class[0], Void.TYPE).isSupported) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No binding expressions exist, so executing only clears the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
