package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of fragment_post_third_loading that the code uses. */
public abstract class FragmentPostThirdLoadingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvProgress;
    @NonNull
    public final android.widget.TextView tvSyncTip;
    @NonNull
    public final android.widget.ProgressBar vPostProgress;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvSyncReject;

    protected FragmentPostThirdLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDesc, android.widget.TextView tvProgress, android.widget.TextView tvSyncTip, android.widget.ProgressBar vPostProgress, android.widget.ImageView ivClose, android.widget.TextView tvSyncReject) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvProgress = tvProgress;
        this.tvSyncTip = tvSyncTip;
        this.vPostProgress = vPostProgress;
        this.ivClose = ivClose;
        this.tvSyncReject = tvSyncReject;
    }

    @NonNull
    public static FragmentPostThirdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPostThirdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPostThirdLoadingBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_post_third_loading, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPostThirdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPostThirdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPostThirdLoadingBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_post_third_loading, null, false, component);
    }

    public static FragmentPostThirdLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPostThirdLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPostThirdLoadingBinding) bind(component, view, com.netease.gl.compfeed.R.layout.fragment_post_third_loading);
    }
}
