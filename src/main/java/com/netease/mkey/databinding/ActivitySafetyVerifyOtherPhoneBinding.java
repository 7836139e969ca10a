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
 * Binding for activity_safety_verify_other_phone.
 */
public abstract class ActivitySafetyVerifyOtherPhoneBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvHint;

    @NonNull
    public final android.widget.TextView tvSmsContent;

    @NonNull
    public final android.widget.TextView tvSmsNum;

    @NonNull
    public final android.widget.TextView tvVerify;

    protected ActivitySafetyVerifyOtherPhoneBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvHint, android.widget.TextView tvSmsContent, android.widget.TextView tvSmsNum, android.widget.TextView tvVerify) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvHint = tvHint;
        this.tvSmsContent = tvSmsContent;
        this.tvSmsNum = tvSmsNum;
        this.tvVerify = tvVerify;
    }

    @NonNull
    public static ActivitySafetyVerifyOtherPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafetyVerifyOtherPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySafetyVerifyOtherPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySafetyVerifyOtherPhoneBinding>inflateInternal(inflater, R.layout.activity_safety_verify_other_phone, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySafetyVerifyOtherPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySafetyVerifyOtherPhoneBinding>inflateInternal(inflater, R.layout.activity_safety_verify_other_phone, null, false, component);
    }

    public static ActivitySafetyVerifyOtherPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySafetyVerifyOtherPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySafetyVerifyOtherPhoneBinding) bind(component, view, R.layout.activity_safety_verify_other_phone);
    }
}
