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
 * Binding for item_mkey_tip.
 */
public abstract class ItemMkeyTipBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTipShow;

    protected ItemMkeyTipBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvTipShow) {
        super(bindingComponent, root, localFieldCount);
        this.tvTipShow = tvTipShow;
    }

    @NonNull
    public static ItemMkeyTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMkeyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyTipBinding>inflateInternal(inflater, R.layout.item_mkey_tip, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyTipBinding>inflateInternal(inflater, R.layout.item_mkey_tip, null, false, component);
    }

    public static ItemMkeyTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMkeyTipBinding) bind(component, view, R.layout.item_mkey_tip);
    }
}
