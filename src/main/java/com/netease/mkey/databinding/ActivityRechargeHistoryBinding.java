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
 * Binding for activity_recharge_history.
 */
public abstract class ActivityRechargeHistoryBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView;

    @NonNull
    public final android.view.View layoutMobileAccount;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final android.widget.TextView urs;

    protected ActivityRechargeHistoryBinding(Object bindingComponent, View root, int localFieldCount, com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView, android.view.View layoutMobileAccount, androidx.recyclerview.widget.RecyclerView list, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvTip, android.widget.TextView urs) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.layoutMobileAccount = layoutMobileAccount;
        this.list = list;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
        this.urs = urs;
    }

    @NonNull
    public static ActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargeHistoryBinding>inflateInternal(inflater, R.layout.activity_recharge_history, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargeHistoryBinding>inflateInternal(inflater, R.layout.activity_recharge_history, null, false, component);
    }

    public static ActivityRechargeHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRechargeHistoryBinding) bind(component, view, R.layout.activity_recharge_history);
    }
}
