/*
 * Collects the thirteen views with ids in a RelativeLayout-rooted layout and passes them to the
 * parent binding's constructor. There are no layout variables or observed fields, so the only
 * state is mDirtyFlags, which is read and written while synchronized on this. The public
 * constructor maps the view tree, the private one stores the views and calls invalidateAll, and
 * executeBindings then only clears the flags, so a rebind never touches a view.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentBindRoleSuccessBindingImpl extends FragmentBindRoleSuccessBinding {
    /**
     * Passed to PatchProxy.proxy in invalidateAll; when the returned result reports isSupported,
     * the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the mapBindings array where that view lands; slot 0 is kept
        // for the root, so these run from 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_register_suc, 3);
        sViewsWithIds.put(R.id.tv_bind_role_suc, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.ll_role_tip, 6);
        sViewsWithIds.put(R.id.role_tips_view, 7);
        sViewsWithIds.put(R.id.rl_bind_fail_result, 8);
        sViewsWithIds.put(R.id.tv_bind_fail_title, 9);
        sViewsWithIds.put(R.id.tv_bind_fail_content, 10);
        sViewsWithIds.put(R.id.ll_bind_result_action, 11);
        sViewsWithIds.put(R.id.btn_finish_bind, 12);
        sViewsWithIds.put(R.id.tv_bind_role_go_on, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public FragmentBindRoleSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is slot 0 for the root plus the 13 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBindRoleSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor: for example bindings[12], the view
        // with R.id.btn_finish_bind, goes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.netease.gl.serviceaccount.role.widget.BindingRoleGameTipsView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the requested rebind runs on a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96752, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
    /**
     * Starts at all ones, so the binding counts as pending before the constructor runs
     * invalidateAll; only executeBindings sets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
