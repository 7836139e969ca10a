package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.service.base.ui.widget.customview.RatioImage;

public abstract class ItemInterestSelectBinding extends ViewDataBinding {
    @NonNull
    public final RatioImage ivIcon;
    @NonNull
    public final ImageView ivMask;
    @NonNull
    public final RelativeLayout rlSelectedMask;
    @NonNull
    public final TextView tvName;

    public ItemInterestSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RatioImage ivIcon
        , ImageView ivMask
        , RelativeLayout rlSelectedMask
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivMask = ivMask;
        this.rlSelectedMask = rlSelectedMask;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemInterestSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemInterestSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemInterestSelectBinding>inflateInternal(inflater, com.netease.gl.R.layout.item_interest_select, root, attachToRoot, component);
    }

    public static ItemInterestSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemInterestSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemInterestSelectBinding)bind(component, view, com.netease.gl.R.layout.item_interest_select);
    }
}
