package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of item_u5_map_creator_card_data that the code uses. */
public abstract class ItemU5MapCreatorCardDataBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDesc;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvCount;

    protected ItemU5MapCreatorCardDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDesc, android.widget.ImageView ivIcon, android.widget.TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDesc = ivDesc;
        this.ivIcon = ivIcon;
        this.tvCount = tvCount;
    }

    @NonNull
    public static ItemU5MapCreatorCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapCreatorCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemU5MapCreatorCardDataBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_u5_map_creator_card_data, root, attachToRoot, component);
    }

    @NonNull
    public static ItemU5MapCreatorCardDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapCreatorCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemU5MapCreatorCardDataBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_u5_map_creator_card_data, null, false, component);
    }

    public static ItemU5MapCreatorCardDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5MapCreatorCardDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemU5MapCreatorCardDataBinding) bind(component, view, com.netease.gl.compfeed.R.layout.item_u5_map_creator_card_data);
    }
}
