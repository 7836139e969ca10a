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
 * Binding for activity_change_password.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View changePasswordButton;

    @NonNull
    public final android.widget.TextView getSmsCodeButton;

    @NonNull
    public final android.widget.TextView mobileNum;

    @NonNull
    public final android.widget.EditText password;

    @NonNull
    public final android.widget.EditText passwordConfirm;

    @NonNull
    public final android.widget.EditText smsCode;

    @NonNull
    public final android.widget.EditText urs;

    @NonNull
    public final android.widget.TextView ursPrompt;

    protected ActivityChangePasswordBinding(Object bindingComponent, View root, int localFieldCount, android.view.View changePasswordButton, android.widget.TextView getSmsCodeButton, android.widget.TextView mobileNum, android.widget.EditText password, android.widget.EditText passwordConfirm, android.widget.EditText smsCode, android.widget.EditText urs, android.widget.TextView ursPrompt) {
        super(bindingComponent, root, localFieldCount);
        this.changePasswordButton = changePasswordButton;
        this.getSmsCodeButton = getSmsCodeButton;
        this.mobileNum = mobileNum;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.smsCode = smsCode;
        this.urs = urs;
        this.ursPrompt = ursPrompt;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
    }

    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChangePasswordBinding) bind(component, view, R.layout.activity_change_password);
    }
}
