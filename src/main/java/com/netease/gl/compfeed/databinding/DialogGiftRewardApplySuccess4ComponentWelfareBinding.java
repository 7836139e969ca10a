package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of dialog_gift_reward_apply_success_4_component_welfare that the code uses. */
public abstract class DialogGiftRewardApplySuccess4ComponentWelfareBinding extends ViewDataBinding {
    @NonNull
    public final com.netease.gl.compfeed.feed.list.view.WelfareGIftRewardCdKeyView cdKeyView;
    @NonNull
    public final android.widget.ImageView ivMainBg;
    @NonNull
    public final android.widget.LinearLayout llRewardList;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vClose;

    protected DialogGiftRewardApplySuccess4ComponentWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.feed.list.view.WelfareGIftRewardCdKeyView cdKeyView, android.widget.ImageView ivMainBg, android.widget.LinearLayout llRewardList, android.widget.TextView tvTips, android.widget.TextView tvTitle, android.view.View vClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cdKeyView = cdKeyView;
        this.ivMainBg = ivMainBg;
        this.llRewardList = llRewardList;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vClose = vClose;
    }

    @NonNull
    public static DialogGiftRewardApplySuccess4ComponentWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGiftRewardApplySuccess4ComponentWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogGiftRewardApplySuccess4ComponentWelfareBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_gift_reward_apply_success_4_component_welfare, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGiftRewardApplySuccess4ComponentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGiftRewardApplySuccess4ComponentWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogGiftRewardApplySuccess4ComponentWelfareBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_gift_reward_apply_success_4_component_welfare, null, false, component);
    }

    public static DialogGiftRewardApplySuccess4ComponentWelfareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGiftRewardApplySuccess4ComponentWelfareBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogGiftRewardApplySuccess4ComponentWelfareBinding) bind(component, view, com.netease.gl.compfeed.R.layout.dialog_gift_reward_apply_success_4_component_welfare);
    }
}
