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
 * Binding for dialog_change_mobile_num_notice.
 */
public abstract class DialogChangeMobileNumNoticeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnOk;

    @NonNull
    public final android.widget.CheckBox checkConfirm;

    @NonNull
    public final android.view.View checkContainer;

    protected DialogChangeMobileNumNoticeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView btnOk, android.widget.CheckBox checkConfirm, android.view.View checkContainer) {
        super(bindingComponent, root, localFieldCount);
        this.btnOk = btnOk;
        this.checkConfirm = checkConfirm;
        this.checkContainer = checkContainer;
    }

    @NonNull
    public static DialogChangeMobileNumNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogChangeMobileNumNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChangeMobileNumNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogChangeMobileNumNoticeBinding>inflateInternal(inflater, R.layout.dialog_change_mobile_num_notice, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogChangeMobileNumNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogChangeMobileNumNoticeBinding>inflateInternal(inflater, R.layout.dialog_change_mobile_num_notice, null, false, component);
    }

    public static DialogChangeMobileNumNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangeMobileNumNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogChangeMobileNumNoticeBinding) bind(component, view, R.layout.dialog_change_mobile_num_notice);
    }
}
