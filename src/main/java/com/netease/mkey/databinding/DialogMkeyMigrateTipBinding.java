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
 * Binding for dialog_mkey_migrate_tip.
 */
public abstract class DialogMkeyMigrateTipBinding extends ViewDataBinding {

    protected DialogMkeyMigrateTipBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogMkeyMigrateTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMkeyMigrateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMkeyMigrateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMkeyMigrateTipBinding>inflateInternal(inflater, R.layout.dialog_mkey_migrate_tip, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogMkeyMigrateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogMkeyMigrateTipBinding>inflateInternal(inflater, R.layout.dialog_mkey_migrate_tip, null, false, component);
    }

    public static DialogMkeyMigrateTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMkeyMigrateTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMkeyMigrateTipBinding) bind(component, view, R.layout.dialog_mkey_migrate_tip);
    }
}
