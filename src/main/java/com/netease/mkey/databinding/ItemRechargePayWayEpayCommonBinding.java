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
 * Binding for item_recharge_pay_way_epay_common.
 */
public abstract class ItemRechargePayWayEpayCommonBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivCommonSelect;

    protected ItemRechargePayWayEpayCommonBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivCommonSelect) {
        super(bindingComponent, root, localFieldCount);
        this.ivCommonSelect = ivCommonSelect;
    }

    @NonNull
    public static ItemRechargePayWayEpayCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargePayWayEpayCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayEpayCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayEpayCommonBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way_epay_common, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayEpayCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayEpayCommonBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way_epay_common, null, false, component);
    }

    public static ItemRechargePayWayEpayCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRechargePayWayEpayCommonBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRechargePayWayEpayCommonBinding) bind(component, view, R.layout.item_recharge_pay_way_epay_common);
    }
}
