package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRelationListBinding extends ViewDataBinding {
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentRelationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget emptyView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentRelationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRelationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRelationListBinding>inflateInternal(inflater, com.netease.gl.R.layout.fragment_relation_list, root, attachToRoot, component);
    }

    public static FragmentRelationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRelationListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRelationListBinding)bind(component, view, com.netease.gl.R.layout.fragment_relation_list);
    }
}
