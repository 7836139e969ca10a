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
 * Binding for activity_recharge_pay_success.
 */
public abstract class ActivityRechargePaySuccessBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivAd;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvComplete;

    protected ActivityRechargePaySuccessBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivAd, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvComplete) {
        super(bindingComponent, root, localFieldCount);
        this.ivAd = ivAd;
        this.toolbar = toolbar;
        this.tvComplete = tvComplete;
    }

    @NonNull
    public static ActivityRechargePaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargePaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePaySuccessBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_success, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePaySuccessBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_success, null, false, component);
    }

    public static ActivityRechargePaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargePaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRechargePaySuccessBinding) bind(component, view, R.layout.activity_recharge_pay_success);
    }
}
