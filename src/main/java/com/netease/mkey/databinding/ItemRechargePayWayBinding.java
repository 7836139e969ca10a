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
 * Binding for item_recharge_pay_way.
 */
public abstract class ItemRechargePayWayBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icPay;

    @NonNull
    public final android.widget.ImageView ivSelect;

    @NonNull
    public final android.view.View layoutContainer;

    @NonNull
    public final android.view.View layoutPayOption;

    @NonNull
    public final android.view.View layoutPayOptionNotSupport;

    @NonNull
    public final android.widget.TextView tvPay;

    @NonNull
    public final android.widget.TextView tvPayOfficialRecommend;

    @NonNull
    public final android.widget.TextView tvPayTip;

    protected ItemRechargePayWayBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView icPay, android.widget.ImageView ivSelect, android.view.View layoutContainer, android.view.View layoutPayOption, android.view.View layoutPayOptionNotSupport, android.widget.TextView tvPay, android.widget.TextView tvPayOfficialRecommend, android.widget.TextView tvPayTip) {
        super(bindingComponent, root, localFieldCount);
        this.icPay = icPay;
        this.ivSelect = ivSelect;
        this.layoutContainer = layoutContainer;
        this.layoutPayOption = layoutPayOption;
        this.layoutPayOptionNotSupport = layoutPayOptionNotSupport;
        this.tvPay = tvPay;
        this.tvPayOfficialRecommend = tvPayOfficialRecommend;
        this.tvPayTip = tvPayTip;
    }

    @NonNull
    public static ItemRechargePayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargePayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way, null, false, component);
    }

    public static ItemRechargePayWayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRechargePayWayBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRechargePayWayBinding) bind(component, view, R.layout.item_recharge_pay_way);
    }
}
