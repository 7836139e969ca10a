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
 * Binding for dialog_login.
 */
public abstract class DialogLoginBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View buttonSep;

    @NonNull
    public final android.view.View cancel;

    @NonNull
    public final android.view.View login;

    @NonNull
    public final android.widget.EditText password;

    @NonNull
    public final android.widget.TextView prompt;

    protected DialogLoginBinding(Object bindingComponent, View root, int localFieldCount, android.view.View buttonSep, android.view.View cancel, android.view.View login, android.widget.EditText password, android.widget.TextView prompt) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSep = buttonSep;
        this.cancel = cancel;
        this.login = login;
        this.password = password;
        this.prompt = prompt;
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, null, false, component);
    }

    public static DialogLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLoginBinding) bind(component, view, R.layout.dialog_login);
    }
}
