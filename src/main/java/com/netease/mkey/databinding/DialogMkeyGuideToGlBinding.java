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
 * Binding for dialog_mkey_guide_to_gl.
 */
public abstract class DialogMkeyGuideToGlBinding extends ViewDataBinding {

    protected DialogMkeyGuideToGlBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogMkeyGuideToGlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMkeyGuideToGlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMkeyGuideToGlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMkeyGuideToGlBinding>inflateInternal(inflater, R.layout.dialog_mkey_guide_to_gl, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogMkeyGuideToGlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogMkeyGuideToGlBinding>inflateInternal(inflater, R.layout.dialog_mkey_guide_to_gl, null, false, component);
    }

    public static DialogMkeyGuideToGlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMkeyGuideToGlBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMkeyGuideToGlBinding) bind(component, view, R.layout.dialog_mkey_guide_to_gl);
    }
}
