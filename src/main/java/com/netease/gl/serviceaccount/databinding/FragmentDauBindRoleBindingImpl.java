/*
 * Finds the fourteen views with ids under a RelativeLayout root and hands them to
 * FragmentDauBindRoleBinding's constructor in its parameter order. The binding holds no variables
 * and watches no fields, so mDirtyFlags is its only state, guarded by synchronizing on this.
 * Construction ends with invalidateAll, which marks the binding dirty and requests a rebind;
 * executeBindings only clears the flags.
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

public class FragmentDauBindRoleBindingImpl extends FragmentDauBindRoleBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so
        // these take 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container_top, 1);
        sViewsWithIds.put(R.id.iv_banner, 2);
        sViewsWithIds.put(R.id.tv_input_bind_title, 3);
        sViewsWithIds.put(R.id.layout_server_down, 4);
        sViewsWithIds.put(R.id.tv_server_ip, 5);
        sViewsWithIds.put(R.id.tv_select_server_hint, 6);
        sViewsWithIds.put(R.id.editRoleId, 7);
        sViewsWithIds.put(R.id.iv_clear, 8);
        sViewsWithIds.put(R.id.ll_find_ids, 9);
        sViewsWithIds.put(R.id.btn_verify, 10);
        sViewsWithIds.put(R.id.btn_send, 11);
        sViewsWithIds.put(R.id.ll_container, 12);
        sViewsWithIds.put(R.id.riv_banner, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public FragmentDauBindRoleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root in slot 0 plus the 14 ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDauBindRoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is bindings[11], the view with R.id.btn_send, which becomes
        // btnSend. Each slot must line up with the parameter of the same name.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // The cast assumes the layout's root is a RelativeLayout.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag stores this binding on the root after its plain tag is cleared, so later
        // lookups on that view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96756, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // Replaces the initial all-ones value with the single bit 1, which still counts as
                // pending.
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
        // Any variable id and value is accepted and reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered because the local field count is 0, so a change never asks
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Holds all ones until invalidateAll writes 1; only executeBindings sets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
