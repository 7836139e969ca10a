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
 * Binding for layout_urs_switch_tip.
 */
public abstract class LayoutUrsSwitchTipBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvUrs;

    protected LayoutUrsSwitchTipBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvUrs) {
        super(bindingComponent, root, localFieldCount);
        this.tvUrs = tvUrs;
    }

    @NonNull
    public static LayoutUrsSwitchTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutUrsSwitchTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutUrsSwitchTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutUrsSwitchTipBinding>inflateInternal(inflater, R.layout.layout_urs_switch_tip, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutUrsSwitchTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutUrsSwitchTipBinding>inflateInternal(inflater, R.layout.layout_urs_switch_tip, null, false, component);
    }

    public static LayoutUrsSwitchTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutUrsSwitchTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutUrsSwitchTipBinding) bind(component, view, R.layout.layout_urs_switch_tip);
    }
}
