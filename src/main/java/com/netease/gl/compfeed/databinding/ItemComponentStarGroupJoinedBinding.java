package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of item_component_star_group_joined that the code uses. */
public abstract class ItemComponentStarGroupJoinedBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View gameActionView;
    @NonNull
    public final android.view.View vRedDot;

    protected ItemComponentStarGroupJoinedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View gameActionView, android.view.View vRedDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionView = gameActionView;
        this.vRedDot = vRedDot;
    }

    @NonNull
    public static ItemComponentStarGroupJoinedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemComponentStarGroupJoinedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemComponentStarGroupJoinedBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_component_star_group_joined, root, attachToRoot, component);
    }

    @NonNull
    public static ItemComponentStarGroupJoinedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemComponentStarGroupJoinedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemComponentStarGroupJoinedBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_component_star_group_joined, null, false, component);
    }

    public static ItemComponentStarGroupJoinedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComponentStarGroupJoinedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemComponentStarGroupJoinedBinding) bind(component, view, com.netease.gl.compfeed.R.layout.item_component_star_group_joined);
    }
}
