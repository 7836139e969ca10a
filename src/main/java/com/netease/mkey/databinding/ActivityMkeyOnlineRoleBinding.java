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
 * Binding for activity_mkey_online_role.
 */
public abstract class ActivityMkeyOnlineRoleBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.mkey.widget.MkeyGameHeaderView gameHeaderView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivOfflineAll;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.netease.gl.ui.widget.BounceRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView tvOfflineAll;

    protected ActivityMkeyOnlineRoleBinding(Object bindingComponent, View root, int localFieldCount, com.netease.mkey.widget.MkeyGameHeaderView gameHeaderView, android.widget.ImageView ivBack, android.widget.ImageView ivOfflineAll, androidx.recyclerview.widget.RecyclerView recyclerView, com.netease.gl.ui.widget.BounceRefreshLayout refreshLayout, android.widget.TextView tvOfflineAll) {
        super(bindingComponent, root, localFieldCount);
        this.gameHeaderView = gameHeaderView;
        this.ivBack = ivBack;
        this.ivOfflineAll = ivOfflineAll;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvOfflineAll = tvOfflineAll;
    }

    @NonNull
    public static ActivityMkeyOnlineRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMkeyOnlineRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMkeyOnlineRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMkeyOnlineRoleBinding>inflateInternal(inflater, R.layout.activity_mkey_online_role, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMkeyOnlineRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMkeyOnlineRoleBinding>inflateInternal(inflater, R.layout.activity_mkey_online_role, null, false, component);
    }

    public static ActivityMkeyOnlineRoleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMkeyOnlineRoleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMkeyOnlineRoleBinding) bind(component, view, R.layout.activity_mkey_online_role);
    }
}
