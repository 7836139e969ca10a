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
 * Binding for activity_recharge_pay.
 */
public abstract class ActivityRechargePayBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivCbgWalletBalanceDesc;

    @NonNull
    public final android.widget.ImageView ivCbgWalletBalanceSelect;

    @NonNull
    public final android.view.View layoutCbgWalletBalance;

    @NonNull
    public final android.widget.LinearLayout layoutValueContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerPayWay;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView tvCbgWalletBalance;

    @NonNull
    public final android.widget.TextView tvCbgWalletBalanceDesc;

    @NonNull
    public final android.widget.TextView tvPay;

    @NonNull
    public final android.widget.TextView tvType;

    @NonNull
    public final android.view.View vDivider2;

    protected ActivityRechargePayBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivCbgWalletBalanceDesc, android.widget.ImageView ivCbgWalletBalanceSelect, android.view.View layoutCbgWalletBalance, android.widget.LinearLayout layoutValueContainer, androidx.recyclerview.widget.RecyclerView recyclerPayWay, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAmount, android.widget.TextView tvCbgWalletBalance, android.widget.TextView tvCbgWalletBalanceDesc, android.widget.TextView tvPay, android.widget.TextView tvType, android.view.View vDivider2) {
        super(bindingComponent, root, localFieldCount);
        this.ivCbgWalletBalanceDesc = ivCbgWalletBalanceDesc;
        this.ivCbgWalletBalanceSelect = ivCbgWalletBalanceSelect;
        this.layoutCbgWalletBalance = layoutCbgWalletBalance;
        this.layoutValueContainer = layoutValueContainer;
        this.recyclerPayWay = recyclerPayWay;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvCbgWalletBalance = tvCbgWalletBalance;
        this.tvCbgWalletBalanceDesc = tvCbgWalletBalanceDesc;
        this.tvPay = tvPay;
        this.tvType = tvType;
        this.vDivider2 = vDivider2;
    }

    @NonNull
    public static ActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePayBinding>inflateInternal(inflater, R.layout.activity_recharge_pay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePayBinding>inflateInternal(inflater, R.layout.activity_recharge_pay, null, false, component);
    }

    public static ActivityRechargePayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargePayBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRechargePayBinding) bind(component, view, R.layout.activity_recharge_pay);
    }
}
