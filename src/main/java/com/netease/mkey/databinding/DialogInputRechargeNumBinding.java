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
 * Binding for dialog_input_recharge_num.
 */
public abstract class DialogInputRechargeNumBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View cancel;

    @NonNull
    public final android.view.View ok;

    @NonNull
    public final android.widget.TextView prompt;

    @NonNull
    public final android.widget.EditText rechargeNum;

    protected DialogInputRechargeNumBinding(Object bindingComponent, View root, int localFieldCount, android.view.View cancel, android.view.View ok, android.widget.TextView prompt, android.widget.EditText rechargeNum) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.ok = ok;
        this.prompt = prompt;
        this.rechargeNum = rechargeNum;
    }

    @NonNull
    public static DialogInputRechargeNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInputRechargeNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogInputRechargeNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogInputRechargeNumBinding>inflateInternal(inflater, R.layout.dialog_input_recharge_num, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogInputRechargeNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogInputRechargeNumBinding>inflateInternal(inflater, R.layout.dialog_input_recharge_num, null, false, component);
    }

    public static DialogInputRechargeNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInputRechargeNumBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogInputRechargeNumBinding) bind(component, view, R.layout.dialog_input_recharge_num);
    }
}
