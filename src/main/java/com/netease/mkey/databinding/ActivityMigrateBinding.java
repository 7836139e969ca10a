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
 * Binding for activity_migrate.
 */
public abstract class ActivityMigrateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvMigrateConfirm;

    @NonNull
    public final android.widget.TextView tvMigrateTip;

    protected ActivityMigrateBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvMigrateConfirm, android.widget.TextView tvMigrateTip) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvMigrateConfirm = tvMigrateConfirm;
        this.tvMigrateTip = tvMigrateTip;
    }

    @NonNull
    public static ActivityMigrateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMigrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMigrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMigrateBinding>inflateInternal(inflater, R.layout.activity_migrate, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMigrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMigrateBinding>inflateInternal(inflater, R.layout.activity_migrate, null, false, component);
    }

    public static ActivityMigrateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMigrateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMigrateBinding) bind(component, view, R.layout.activity_migrate);
    }
}
