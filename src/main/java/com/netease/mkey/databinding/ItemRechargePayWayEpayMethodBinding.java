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
 * Binding for item_recharge_pay_way_epay_method.
 */
public abstract class ItemRechargePayWayEpayMethodBinding extends ViewDataBinding {

    protected ItemRechargePayWayEpayMethodBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemRechargePayWayEpayMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargePayWayEpayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayEpayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayEpayMethodBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way_epay_method, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayEpayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayEpayMethodBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way_epay_method, null, false, component);
    }

    public static ItemRechargePayWayEpayMethodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRechargePayWayEpayMethodBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRechargePayWayEpayMethodBinding) bind(component, view, R.layout.item_recharge_pay_way_epay_method);
    }
}
