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
 * Binding for dialog_single_bottom_sheet.
 */
public abstract class DialogSingleBottomSheetBinding extends ViewDataBinding {

    protected DialogSingleBottomSheetBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogSingleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSingleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSingleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSingleBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_single_bottom_sheet, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSingleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSingleBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_single_bottom_sheet, null, false, component);
    }

    public static DialogSingleBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSingleBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSingleBottomSheetBinding) bind(component, view, R.layout.dialog_single_bottom_sheet);
    }
}
