package com.netease.mkey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.R;

public class FragmentRechargeBindingImpl extends FragmentRechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.balance_common, 1);
        sViewsWithIds.put(R.id.balance_consignment, 2);
        sViewsWithIds.put(R.id.balance_pro, 3);
        sViewsWithIds.put(R.id.balance_pro_dropdown, 4);
        sViewsWithIds.put(R.id.balance_pro_name, 5);
        sViewsWithIds.put(R.id.balance_refresh, 6);
        sViewsWithIds.put(R.id.can_recharge_layout, 7);
        sViewsWithIds.put(R.id.cannot_recharge_layout, 8);
        sViewsWithIds.put(R.id.confirm, 9);
        sViewsWithIds.put(R.id.help_button, 10);
        sViewsWithIds.put(R.id.iv_advertisement, 11);
        sViewsWithIds.put(R.id.pro_game_hint, 12);
        sViewsWithIds.put(R.id.recharge_dedicated_container, 13);
        sViewsWithIds.put(R.id.recharge_num100, 14);
        sViewsWithIds.put(R.id.recharge_num1000, 15);
        sViewsWithIds.put(R.id.recharge_num2000, 16);
        sViewsWithIds.put(R.id.recharge_num50, 17);
        sViewsWithIds.put(R.id.recharge_num500, 18);
        sViewsWithIds.put(R.id.recharge_num_other, 19);
        sViewsWithIds.put(R.id.recharge_refresh_layout, 20);
        sViewsWithIds.put(R.id.recharge_type_common, 21);
        sViewsWithIds.put(R.id.recharge_type_consignment, 22);
        sViewsWithIds.put(R.id.recharge_type_dedicated, 23);
        sViewsWithIds.put(R.id.tv_not_support_tip, 24);
        sViewsWithIds.put(R.id.tv_recharge_hint, 25);
        sViewsWithIds.put(R.id.tv_recharge_sum, 26);
        sViewsWithIds.put(R.id.urs, 27);
        sViewsWithIds.put(R.id.urs_container, 28);
    }

    private long mDirtyFlags = -1L;

    public FragmentRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root carries the plain tag that the mapper checks, so it is taken as it is.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (com.netease.gl.glbase.ui.nuptboyzhb.CommonSwipeRefreshLayout) bindings[20]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.view.View) bindings[28]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
