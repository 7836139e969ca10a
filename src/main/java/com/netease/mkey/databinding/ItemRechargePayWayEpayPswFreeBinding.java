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
 * Binding for item_recharge_pay_way_epay_psw_free.
 */
public abstract class ItemRechargePayWayEpayPswFreeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icPay;

    @NonNull
    public final android.widget.ImageView ivPswFreeSelect;

    @NonNull
    public final android.view.View layoutPswFree;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvPay;

    @NonNull
    public final android.widget.TextView tvPayOfficialRecommend;

    @NonNull
    public final android.widget.TextView tvPayTip;

    @NonNull
    public final android.widget.TextView tvReduction;

    protected ItemRechargePayWayEpayPswFreeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView icPay, android.widget.ImageView ivPswFreeSelect, android.view.View layoutPswFree, android.widget.TextView tvDesc, android.widget.TextView tvPay, android.widget.TextView tvPayOfficialRecommend, android.widget.TextView tvPayTip, android.widget.TextView tvReduction) {
        super(bindingComponent, root, localFieldCount);
        this.icPay = icPay;
        this.ivPswFreeSelect = ivPswFreeSelect;
        this.layoutPswFree = layoutPswFree;
        this.tvDesc = tvDesc;
        this.tvPay = tvPay;
        this.tvPayOfficialRecommend = tvPayOfficialRecommend;
        this.tvPayTip = tvPayTip;
        this.tvReduction = tvReduction;
    }

    @NonNull
    public static ItemRechargePayWayEpayPswFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargePayWayEpayPswFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayEpayPswFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayEpayPswFreeBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way_epay_psw_free, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayEpayPswFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayEpayPswFreeBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way_epay_psw_free, null, false, component);
    }

    public static ItemRechargePayWayEpayPswFreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRechargePayWayEpayPswFreeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRechargePayWayEpayPswFreeBinding) bind(component, view, R.layout.item_recharge_pay_way_epay_psw_free);
    }
}
