package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentNotificationListBinding extends ViewDataBinding {
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GLRefreshLayout refreshLayout
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationListBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_notification_list, root, attachToRoot, component);
    }

    public static FragmentNotificationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNotificationListBinding)bind(component, view, com.netease.gl.R.layout.fragment_notification_list);
    }
}
