package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentGodlikeSearchListBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelAction;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchEt;

    public FragmentGodlikeSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelAction
        , TextView emptyView
        , FrameLayout flClear
        , RecyclerView recyclerView
        , EditText searchEt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelAction = cancelAction;
        this.emptyView = emptyView;
        this.flClear = flClear;
        this.recyclerView = recyclerView;
        this.searchEt = searchEt;
    }

    @NonNull
    public static FragmentGodlikeSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGodlikeSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGodlikeSearchListBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_godlike_search_list, root, attachToRoot, component);
    }

    public static FragmentGodlikeSearchListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGodlikeSearchListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGodlikeSearchListBinding)bind(component, view, com.netease.gl.R.layout.fragment_godlike_search_list);
    }
}
