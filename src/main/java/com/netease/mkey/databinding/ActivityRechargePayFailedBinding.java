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
 * Binding for activity_recharge_pay_failed.
 */
public abstract class ActivityRechargePayFailedBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvComplete;

    @NonNull
    public final android.widget.TextView tvMsg;

    protected ActivityRechargePayFailedBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvComplete, android.widget.TextView tvMsg) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvComplete = tvComplete;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static ActivityRechargePayFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargePayFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePayFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePayFailedBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_failed, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePayFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePayFailedBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_failed, null, false, component);
    }

    public static ActivityRechargePayFailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargePayFailedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRechargePayFailedBinding) bind(component, view, R.layout.activity_recharge_pay_failed);
    }
}
