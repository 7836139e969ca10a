package com.netease.mkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.R;

/**
 * Binding for fragment_recharge.
 */
public abstract class FragmentRechargeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView balanceCommon;

    @NonNull
    public final android.widget.TextView balanceConsignment;

    @NonNull
    public final android.widget.TextView balancePro;

    @NonNull
    public final android.view.View balanceProDropdown;

    @NonNull
    public final android.widget.TextView balanceProName;

    @NonNull
    public final android.view.View balanceRefresh;

    @NonNull
    public final android.view.View canRechargeLayout;

    @NonNull
    public final android.view.View cannotRechargeLayout;

    @NonNull
    public final android.view.View confirm;

    @NonNull
    public final android.view.View helpButton;

    @NonNull
    public final android.widget.ImageView ivAdvertisement;

    @NonNull
    public final android.widget.TextView proGameHint;

    @NonNull
    public final android.view.View rechargeDedicatedContainer;

    @NonNull
    public final android.view.View rechargeNum100;

    @NonNull
    public final android.view.View rechargeNum1000;

    @NonNull
    public final android.view.View rechargeNum2000;

    @NonNull
    public final android.view.View rechargeNum50;

    @NonNull
    public final android.view.View rechargeNum500;

    @NonNull
    public final android.widget.TextView rechargeNumOther;

    @NonNull
    public final com.netease.gl.glbase.ui.nuptboyzhb.CommonSwipeRefreshLayout rechargeRefreshLayout;

    @NonNull
    public final android.view.View rechargeTypeCommon;

    @NonNull
    public final android.view.View rechargeTypeConsignment;

    @NonNull
    public final android.widget.TextView rechargeTypeDedicated;

    @NonNull
    public final android.widget.TextView tvNotSupportTip;

    @NonNull
    public final android.widget.TextView tvRechargeHint;

    @NonNull
    public final android.widget.TextView tvRechargeSum;

    @NonNull
    public final android.widget.TextView urs;

    @NonNull
    public final android.view.View ursContainer;

    protected FragmentRechargeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView balanceCommon, android.widget.TextView balanceConsignment, android.widget.TextView balancePro, android.view.View balanceProDropdown, android.widget.TextView balanceProName, android.view.View balanceRefresh, android.view.View canRechargeLayout, android.view.View cannotRechargeLayout, android.view.View confirm, android.view.View helpButton, android.widget.ImageView ivAdvertisement, android.widget.TextView proGameHint, android.view.View rechargeDedicatedContainer, android.view.View rechargeNum100, android.view.View rechargeNum1000, android.view.View rechargeNum2000, android.view.View rechargeNum50, android.view.View rechargeNum500, android.widget.TextView rechargeNumOther, com.netease.gl.glbase.ui.nuptboyzhb.CommonSwipeRefreshLayout rechargeRefreshLayout, android.view.View rechargeTypeCommon, android.view.View rechargeTypeConsignment, android.widget.TextView rechargeTypeDedicated, android.widget.TextView tvNotSupportTip, android.widget.TextView tvRechargeHint, android.widget.TextView tvRechargeSum, android.widget.TextView urs, android.view.View ursContainer) {
        super(bindingComponent, root, localFieldCount);
        this.balanceCommon = balanceCommon;
        this.balanceConsignment = balanceConsignment;
        this.balancePro = balancePro;
        this.balanceProDropdown = balanceProDropdown;
        this.balanceProName = balanceProName;
        this.balanceRefresh = balanceRefresh;
        this.canRechargeLayout = canRechargeLayout;
        this.cannotRechargeLayout = cannotRechargeLayout;
        this.confirm = confirm;
        this.helpButton = helpButton;
        this.ivAdvertisement = ivAdvertisement;
        this.proGameHint = proGameHint;
        this.rechargeDedicatedContainer = rechargeDedicatedContainer;
        this.rechargeNum100 = rechargeNum100;
        this.rechargeNum1000 = rechargeNum1000;
        this.rechargeNum2000 = rechargeNum2000;
        this.rechargeNum50 = rechargeNum50;
        this.rechargeNum500 = rechargeNum500;
        this.rechargeNumOther = rechargeNumOther;
        this.rechargeRefreshLayout = rechargeRefreshLayout;
        this.rechargeTypeCommon = rechargeTypeCommon;
        this.rechargeTypeConsignment = rechargeTypeConsignment;
        this.rechargeTypeDedicated = rechargeTypeDedicated;
        this.tvNotSupportTip = tvNotSupportTip;
        this.tvRechargeHint = tvRechargeHint;
        this.tvRechargeSum = tvRechargeSum;
        this.urs = urs;
        this.ursContainer = ursContainer;
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRechargeBinding>inflateInternal(inflater, R.layout.fragment_recharge, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRechargeBinding>inflateInternal(inflater, R.layout.fragment_recharge, null, false, component);
    }

    public static FragmentRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRechargeBinding) bind(component, view, R.layout.fragment_recharge);
    }
}
