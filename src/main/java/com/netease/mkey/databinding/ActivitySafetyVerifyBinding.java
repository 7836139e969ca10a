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
 * Binding for activity_safety_verify.
 */
public abstract class ActivitySafetyVerifyBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvNotThisPhone;

    @NonNull
    public final android.widget.TextView tvPhoneNum;

    @NonNull
    public final android.widget.TextView tvVerify;

    protected ActivitySafetyVerifyBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvNotThisPhone, android.widget.TextView tvPhoneNum, android.widget.TextView tvVerify) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvNotThisPhone = tvNotThisPhone;
        this.tvPhoneNum = tvPhoneNum;
        this.tvVerify = tvVerify;
    }

    @NonNull
    public static ActivitySafetyVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafetyVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySafetyVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySafetyVerifyBinding>inflateInternal(inflater, R.layout.activity_safety_verify, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySafetyVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySafetyVerifyBinding>inflateInternal(inflater, R.layout.activity_safety_verify, null, false, component);
    }

    public static ActivitySafetyVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySafetyVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySafetyVerifyBinding) bind(component, view, R.layout.activity_safety_verify);
    }
}
