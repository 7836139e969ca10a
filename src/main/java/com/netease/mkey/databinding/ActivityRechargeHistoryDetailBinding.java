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
 * Binding for activity_recharge_history_detail.
 */
public abstract class ActivityRechargeHistoryDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView amount;

    @NonNull
    public final android.widget.TextView platform;

    @NonNull
    public final android.widget.TextView price;

    @NonNull
    public final android.widget.TextView reason;

    @NonNull
    public final android.widget.TextView status;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tradeId;

    @NonNull
    public final android.widget.TextView tradeTime;

    @NonNull
    public final android.widget.TextView tvPointUrs;

    protected ActivityRechargeHistoryDetailBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView amount, android.widget.TextView platform, android.widget.TextView price, android.widget.TextView reason, android.widget.TextView status, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tradeId, android.widget.TextView tradeTime, android.widget.TextView tvPointUrs) {
        super(bindingComponent, root, localFieldCount);
        this.amount = amount;
        this.platform = platform;
        this.price = price;
        this.reason = reason;
        this.status = status;
        this.toolbar = toolbar;
        this.tradeId = tradeId;
        this.tradeTime = tradeTime;
        this.tvPointUrs = tvPointUrs;
    }

    @NonNull
    public static ActivityRechargeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargeHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_recharge_history_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargeHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_recharge_history_detail, null, false, component);
    }

    public static ActivityRechargeHistoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRechargeHistoryDetailBinding) bind(component, view, R.layout.activity_recharge_history_detail);
    }
}
