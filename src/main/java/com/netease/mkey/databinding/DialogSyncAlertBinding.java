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
 * Binding for dialog_sync_alert.
 */
public abstract class DialogSyncAlertBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvBtn;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvSubAction;

    protected DialogSyncAlertBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvBtn, android.widget.TextView tvContent, android.widget.TextView tvSubAction) {
        super(bindingComponent, root, localFieldCount);
        this.tvBtn = tvBtn;
        this.tvContent = tvContent;
        this.tvSubAction = tvSubAction;
    }

    @NonNull
    public static DialogSyncAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSyncAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSyncAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSyncAlertBinding>inflateInternal(inflater, R.layout.dialog_sync_alert, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSyncAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSyncAlertBinding>inflateInternal(inflater, R.layout.dialog_sync_alert, null, false, component);
    }

    public static DialogSyncAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSyncAlertBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSyncAlertBinding) bind(component, view, R.layout.dialog_sync_alert);
    }
}
