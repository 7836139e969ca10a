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
 * Binding for activity_bind_helps.
 */
public abstract class ActivityBindHelpsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvSetting;

    protected ActivityBindHelpsBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvCancel, android.widget.TextView tvSetting) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
        this.tvSetting = tvSetting;
    }

    @NonNull
    public static ActivityBindHelpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindHelpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBindHelpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindHelpsBinding>inflateInternal(inflater, R.layout.activity_bind_helps, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBindHelpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindHelpsBinding>inflateInternal(inflater, R.layout.activity_bind_helps, null, false, component);
    }

    public static ActivityBindHelpsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindHelpsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBindHelpsBinding) bind(component, view, R.layout.activity_bind_helps);
    }
}
