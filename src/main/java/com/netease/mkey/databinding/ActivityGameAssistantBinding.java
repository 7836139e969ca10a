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
 * Binding for activity_game_assistant.
 */
public abstract class ActivityGameAssistantBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnRefreshFeatures;

    @NonNull
    public final android.widget.ImageView ivProduct;

    @NonNull
    public final android.widget.ImageView ivSwitchProduct;

    @NonNull
    public final android.widget.RelativeLayout rlProductIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFeatures;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvAccount;

    @NonNull
    public final android.widget.TextView tvProduct;

    protected ActivityGameAssistantBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView btnRefreshFeatures, android.widget.ImageView ivProduct, android.widget.ImageView ivSwitchProduct, android.widget.RelativeLayout rlProductIcon, androidx.recyclerview.widget.RecyclerView rvFeatures, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvAccount, android.widget.TextView tvProduct) {
        super(bindingComponent, root, localFieldCount);
        this.btnRefreshFeatures = btnRefreshFeatures;
        this.ivProduct = ivProduct;
        this.ivSwitchProduct = ivSwitchProduct;
        this.rlProductIcon = rlProductIcon;
        this.rvFeatures = rvFeatures;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvProduct = tvProduct;
    }

    @NonNull
    public static ActivityGameAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameAssistantBinding>inflateInternal(inflater, R.layout.activity_game_assistant, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameAssistantBinding>inflateInternal(inflater, R.layout.activity_game_assistant, null, false, component);
    }

    public static ActivityGameAssistantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameAssistantBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGameAssistantBinding) bind(component, view, R.layout.activity_game_assistant);
    }
}
