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
 * Binding for activity_bind.
 */
public abstract class ActivityBindBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View bindHelpButton;

    @NonNull
    public final android.widget.CheckBox enableOtp;

    @NonNull
    public final android.widget.EditText password;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.AutoCompleteTextView urs;

    @NonNull
    public final android.widget.EditText ursAlias;

    protected ActivityBindBinding(Object bindingComponent, View root, int localFieldCount, android.view.View bindHelpButton, android.widget.CheckBox enableOtp, android.widget.EditText password, androidx.appcompat.widget.Toolbar toolbar, android.widget.AutoCompleteTextView urs, android.widget.EditText ursAlias) {
        super(bindingComponent, root, localFieldCount);
        this.bindHelpButton = bindHelpButton;
        this.enableOtp = enableOtp;
        this.password = password;
        this.toolbar = toolbar;
        this.urs = urs;
        this.ursAlias = ursAlias;
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, null, false, component);
    }

    public static ActivityBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBindBinding) bind(component, view, R.layout.activity_bind);
    }
}
