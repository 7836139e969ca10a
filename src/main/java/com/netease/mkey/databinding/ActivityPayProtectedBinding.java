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
 * Binding for activity_pay_protected.
 */
public abstract class ActivityPayProtectedBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox cbSetting;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvAccount;

    protected ActivityPayProtectedBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.CheckBox cbSetting, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAccount) {
        super(bindingComponent, root, localFieldCount);
        this.cbSetting = cbSetting;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
    }

    @NonNull
    public static ActivityPayProtectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayProtectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPayProtectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPayProtectedBinding>inflateInternal(inflater, R.layout.activity_pay_protected, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPayProtectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPayProtectedBinding>inflateInternal(inflater, R.layout.activity_pay_protected, null, false, component);
    }

    public static ActivityPayProtectedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPayProtectedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPayProtectedBinding) bind(component, view, R.layout.activity_pay_protected);
    }
}
