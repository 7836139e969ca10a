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
 * Binding for item_recharge_pay_way_more.
 */
public abstract class ItemRechargePayWayMoreBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View layoutContainer;

    protected ItemRechargePayWayMoreBinding(Object bindingComponent, View root, int localFieldCount, android.view.View layoutContainer) {
        super(bindingComponent, root, localFieldCount);
        this.layoutContainer = layoutContainer;
    }

    @NonNull
    public static ItemRechargePayWayMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRechargePayWayMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayMoreBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way_more, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRechargePayWayMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRechargePayWayMoreBinding>inflateInternal(inflater, R.layout.item_recharge_pay_way_more, null, false, component);
    }

    public static ItemRechargePayWayMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRechargePayWayMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRechargePayWayMoreBinding) bind(component, view, R.layout.item_recharge_pay_way_more);
    }
}
