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
 * Binding for dialog_pro_point_picker.
 */
public abstract class DialogProPointPickerBinding extends ViewDataBinding {

    protected DialogProPointPickerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogProPointPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProPointPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogProPointPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogProPointPickerBinding>inflateInternal(inflater, R.layout.dialog_pro_point_picker, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogProPointPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogProPointPickerBinding>inflateInternal(inflater, R.layout.dialog_pro_point_picker, null, false, component);
    }

    public static DialogProPointPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogProPointPickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogProPointPickerBinding) bind(component, view, R.layout.dialog_pro_point_picker);
    }
}
