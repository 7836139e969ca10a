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
 * Binding for item_mkey_online_role.
 */
public abstract class ItemMkeyOnlineRoleBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View layoutRoot;

    @NonNull
    public final android.widget.TextView tvLevel;

    @NonNull
    public final android.widget.TextView tvOffline;

    @NonNull
    public final android.widget.TextView tvRole;

    @NonNull
    public final android.widget.TextView tvServer;

    @NonNull
    public final android.widget.TextView tvUrs;

    protected ItemMkeyOnlineRoleBinding(Object bindingComponent, View root, int localFieldCount, android.view.View layoutRoot, android.widget.TextView tvLevel, android.widget.TextView tvOffline, android.widget.TextView tvRole, android.widget.TextView tvServer, android.widget.TextView tvUrs) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvLevel = tvLevel;
        this.tvOffline = tvOffline;
        this.tvRole = tvRole;
        this.tvServer = tvServer;
        this.tvUrs = tvUrs;
    }

    @NonNull
    public static ItemMkeyOnlineRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMkeyOnlineRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMkeyOnlineRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyOnlineRoleBinding>inflateInternal(inflater, R.layout.item_mkey_online_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMkeyOnlineRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMkeyOnlineRoleBinding>inflateInternal(inflater, R.layout.item_mkey_online_role, null, false, component);
    }

    public static ItemMkeyOnlineRoleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMkeyOnlineRoleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMkeyOnlineRoleBinding) bind(component, view, R.layout.item_mkey_online_role);
    }
}
