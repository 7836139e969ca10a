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
 * Binding for dialog_mkey_role_offline.
 */
public abstract class DialogMkeyRoleOfflineBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected DialogMkeyRoleOfflineBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvConfirm, android.widget.TextView tvContent, android.widget.TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogMkeyRoleOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMkeyRoleOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMkeyRoleOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMkeyRoleOfflineBinding>inflateInternal(inflater, R.layout.dialog_mkey_role_offline, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogMkeyRoleOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogMkeyRoleOfflineBinding>inflateInternal(inflater, R.layout.dialog_mkey_role_offline, null, false, component);
    }

    public static DialogMkeyRoleOfflineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMkeyRoleOfflineBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMkeyRoleOfflineBinding) bind(component, view, R.layout.dialog_mkey_role_offline);
    }
}
