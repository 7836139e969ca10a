package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of dialog_circle_sign_in_v2_layout that the code uses. */
public abstract class DialogCircleSignInV2LayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnAction;
    @NonNull
    public final android.view.View contentBg;
    @NonNull
    public final android.view.View contentRoot;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView rightArrow;
    @NonNull
    public final android.view.View signInBtn;
    @NonNull
    public final com.netease.gl.compfeed.circle.view.CircleSignInPanelView signPanel;
    @NonNull
    public final android.widget.TextView tvReward;
    @NonNull
    public final android.widget.TextView tvSignDays;
    @NonNull
    public final android.widget.TextView tvSignRankAndExp;
    @NonNull
    public final android.widget.TextView tvTopTips;

    protected DialogCircleSignInV2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAction, android.view.View contentBg, android.view.View contentRoot, android.widget.ImageView ivClose, android.widget.ImageView rightArrow, android.view.View signInBtn, com.netease.gl.compfeed.circle.view.CircleSignInPanelView signPanel, android.widget.TextView tvReward, android.widget.TextView tvSignDays, android.widget.TextView tvSignRankAndExp, android.widget.TextView tvTopTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.contentBg = contentBg;
        this.contentRoot = contentRoot;
        this.ivClose = ivClose;
        this.rightArrow = rightArrow;
        this.signInBtn = signInBtn;
        this.signPanel = signPanel;
        this.tvReward = tvReward;
        this.tvSignDays = tvSignDays;
        this.tvSignRankAndExp = tvSignRankAndExp;
        this.tvTopTips = tvTopTips;
    }

    @NonNull
    public static DialogCircleSignInV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCircleSignInV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCircleSignInV2LayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_circle_sign_in_v2_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCircleSignInV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCircleSignInV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogCircleSignInV2LayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_circle_sign_in_v2_layout, null, false, component);
    }

    public static DialogCircleSignInV2LayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCircleSignInV2LayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCircleSignInV2LayoutBinding) bind(component, view, com.netease.gl.compfeed.R.layout.dialog_circle_sign_in_v2_layout);
    }
}
