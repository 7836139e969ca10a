package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRoleManageBinding extends ViewDataBinding {
    @NonNull
    public final TextView accountAndActiveCount;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentRoleManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accountAndActiveCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountAndActiveCount = accountAndActiveCount;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentRoleManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRoleManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRoleManageBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_role_manage, root, attachToRoot, component);
    }

    public static FragmentRoleManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRoleManageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRoleManageBinding)bind(component, view, com.netease.gl.R.layout.fragment_role_manage);
    }
}
