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
 * Binding for activity_recharge_pay_setting.
 */
public abstract class ActivityRechargePaySettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox cbSetting;

    @NonNull
    public final android.view.View groupFreeSetting;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvAccount;

    @NonNull
    public final android.widget.TextView tvMainAccount;

    @NonNull
    public final android.widget.TextView tvPaySequence;

    @NonNull
    public final android.widget.TextView tvQuota;

    protected ActivityRechargePaySettingBinding(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox cbSetting, android.view.View groupFreeSetting, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAccount, android.widget.TextView tvMainAccount, android.widget.TextView tvPaySequence, android.widget.TextView tvQuota) {
        super(bindingComponent, root, localFieldCount);
        this.cbSetting = cbSetting;
        this.groupFreeSetting = groupFreeSetting;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvMainAccount = tvMainAccount;
        this.tvPaySequence = tvPaySequence;
        this.tvQuota = tvQuota;
    }

    @NonNull
    public static ActivityRechargePaySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargePaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePaySettingBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_setting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargePaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePaySettingBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_setting, null, false, component);
    }

    public static ActivityRechargePaySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargePaySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRechargePaySettingBinding) bind(component, view, R.layout.activity_recharge_pay_setting);
    }
}
