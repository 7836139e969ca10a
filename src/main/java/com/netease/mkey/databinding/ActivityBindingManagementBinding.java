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
 * Binding for activity_binding_management.
 */
public abstract class ActivityBindingManagementBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View bind;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView boundUrsList;

    @NonNull
    public final android.view.View emptyBlock;

    @NonNull
    public final android.view.View layoutBindNewAccount;

    @NonNull
    public final android.view.View noMyInfo;

    @NonNull
    public final android.widget.ScrollView scrollview;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvManage;

    protected ActivityBindingManagementBinding(Object bindingComponent, View root, int localFieldCount, android.view.View bind, androidx.recyclerview.widget.RecyclerView boundUrsList, android.view.View emptyBlock, android.view.View layoutBindNewAccount, android.view.View noMyInfo, android.widget.ScrollView scrollview, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvManage) {
        super(bindingComponent, root, localFieldCount);
        this.bind = bind;
        this.boundUrsList = boundUrsList;
        this.emptyBlock = emptyBlock;
        this.layoutBindNewAccount = layoutBindNewAccount;
        this.noMyInfo = noMyInfo;
        this.scrollview = scrollview;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.tvManage = tvManage;
    }

    @NonNull
    public static ActivityBindingManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindingManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBindingManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindingManagementBinding>inflateInternal(inflater, R.layout.activity_binding_management, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBindingManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindingManagementBinding>inflateInternal(inflater, R.layout.activity_binding_management, null, false, component);
    }

    public static ActivityBindingManagementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindingManagementBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBindingManagementBinding) bind(component, view, R.layout.activity_binding_management);
    }
}
