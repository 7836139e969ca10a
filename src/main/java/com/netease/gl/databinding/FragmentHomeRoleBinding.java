package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentHomeRoleBinding extends ViewDataBinding {
    @NonNull
    public final ListItemLoadWidget loading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout vRoot;

    public FragmentHomeRoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget loading
        , RecyclerView recyclerView
        , FrameLayout vRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.vRoot = vRoot;
    }

    @NonNull
    public static FragmentHomeRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeRoleBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_home_role, root, attachToRoot, component);
    }

    public static FragmentHomeRoleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeRoleBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeRoleBinding)bind(component, view, com.netease.gl.R.layout.fragment_home_role);
    }
}
