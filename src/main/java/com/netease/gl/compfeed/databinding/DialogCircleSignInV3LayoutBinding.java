package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of dialog_circle_sign_in_v3_layout that the code uses. */
public abstract class DialogCircleSignInV3LayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnGetCoin;
    @NonNull
    public final android.view.View contentRoot;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivRemind;
    @NonNull
    public final android.widget.ImageView ivReward1;
    @NonNull
    public final android.widget.ImageView ivReward2;
    @NonNull
    public final android.widget.ImageView ivReward3;
    @NonNull
    public final android.view.View layoutReward;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvSignInComplete;
    @NonNull
    public final android.widget.TextView tvSignRankAndExp;

    protected DialogCircleSignInV3LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnGetCoin, android.view.View contentRoot, android.widget.ImageView ivClose, android.widget.ImageView ivRemind, android.widget.ImageView ivReward1, android.widget.ImageView ivReward2, android.widget.ImageView ivReward3, android.view.View layoutReward, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvSignInComplete, android.widget.TextView tvSignRankAndExp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetCoin = btnGetCoin;
        this.contentRoot = contentRoot;
        this.ivClose = ivClose;
        this.ivRemind = ivRemind;
        this.ivReward1 = ivReward1;
        this.ivReward2 = ivReward2;
        this.ivReward3 = ivReward3;
        this.layoutReward = layoutReward;
        this.recyclerView = recyclerView;
        this.tvSignInComplete = tvSignInComplete;
        this.tvSignRankAndExp = tvSignRankAndExp;
    }

    @NonNull
    public static DialogCircleSignInV3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCircleSignInV3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCircleSignInV3LayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_circle_sign_in_v3_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCircleSignInV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCircleSignInV3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogCircleSignInV3LayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_circle_sign_in_v3_layout, null, false, component);
    }

    public static DialogCircleSignInV3LayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCircleSignInV3LayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCircleSignInV3LayoutBinding) bind(component, view, com.netease.gl.compfeed.R.layout.dialog_circle_sign_in_v3_layout);
    }
}
