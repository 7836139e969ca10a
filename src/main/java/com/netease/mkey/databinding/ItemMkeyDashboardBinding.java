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
 * Binding for item_mkey_dashboard.
 */
public abstract class ItemMkeyDashboardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected ItemMkeyDashboardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemMkeyDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMkeyDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyDashboardBinding>inflateInternal(inflater, R.layout.item_mkey_dashboard, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyDashboardBinding>inflateInternal(inflater, R.layout.item_mkey_dashboard, null, false, component);
    }

    public static ItemMkeyDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMkeyDashboardBinding) bind(component, view, R.layout.item_mkey_dashboard);
    }
}
