/*
 * Binds the auth-login fragment layout's views to fields, with no data expressions to evaluate.
 * The constructor maps the inflated tree into an 11-slot array, passes slots 1 to 10 to the parent
 * constructor, tags the root and marks itself dirty. executeBindings only clears that state, so
 * the dirty flag is all that hasPendingBindings reads.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentMkeyAuthLoginBindingImpl extends FragmentMkeyAuthLoginBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 holds the root, so
     * numbering starts at 1 and ten ids need 11 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.user_info_layout, 1);
        sViewsWithIds.put(R.id.iv_user, 2);
        sViewsWithIds.put(R.id.tv_nick_name, 3);
        sViewsWithIds.put(R.id.tv_last_auth, 4);
        sViewsWithIds.put(R.id.tv_account, 5);
        sViewsWithIds.put(R.id.btn_auth, 6);
        sViewsWithIds.put(R.id.tv_other_account, 7);
        sViewsWithIds.put(R.id.tv_agree_tip, 8);
        sViewsWithIds.put(R.id.tv_user_agent, 9);
        sViewsWithIds.put(R.id.tv_privacy, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMkeyAuthLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot its id got in sViewsWithIds, e.g. btn_auth was put at 6 so the
     * Button is bindings[6]; the order of the casts follows the parent constructor's parameters,
     * not slot order.
     */
    private FragmentMkeyAuthLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set mDirtyFlags to all ones, so the flag ends at 1 and
        // a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96792, new Class[0], Void.TYPE).isSupported) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Sets no views; clearing the flag to 0 is what makes hasPendingBindings turn false after the
     * first pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
