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
 * Binding for dialog_change_mobile_num_confirm.
 */
public abstract class DialogChangeMobileNumConfirmBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnOkOrCancel;

    @NonNull
    public final android.widget.CheckBox checkConfirm;

    @NonNull
    public final android.view.View checkContainer;

    protected DialogChangeMobileNumConfirmBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView btnOkOrCancel, android.widget.CheckBox checkConfirm, android.view.View checkContainer) {
        super(bindingComponent, root, localFieldCount);
        this.btnOkOrCancel = btnOkOrCancel;
        this.checkConfirm = checkConfirm;
        this.checkContainer = checkContainer;
    }

    @NonNull
    public static DialogChangeMobileNumConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogChangeMobileNumConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChangeMobileNumConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogChangeMobileNumConfirmBinding>inflateInternal(inflater, R.layout.dialog_change_mobile_num_confirm, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogChangeMobileNumConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogChangeMobileNumConfirmBinding>inflateInternal(inflater, R.layout.dialog_change_mobile_num_confirm, null, false, component);
    }

    public static DialogChangeMobileNumConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangeMobileNumConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogChangeMobileNumConfirmBinding) bind(component, view, R.layout.dialog_change_mobile_num_confirm);
    }
}
