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
 * Binding for activity_mkey.
 */
public abstract class ActivityMkeyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivCheck;

    @NonNull
    public final android.widget.ImageView ivInstructionTip;

    @NonNull
    public final android.widget.ImageView ivRefreshOtp;

    @NonNull
    public final android.widget.ImageView ivScanCode;

    @NonNull
    public final android.view.View layoutBubble;

    @NonNull
    public final android.view.View layoutMarquee;

    @NonNull
    public final android.view.View layoutMekyStartUpModel;

    @NonNull
    public final LayoutMkeyAdRecommendBinding layoutMkeyAdRecommend;

    @NonNull
    public final android.view.View layoutRefreshOtp;

    @NonNull
    public final android.widget.LinearLayout llInstructionTip;

    @NonNull
    public final com.netease.gl.service.base.widget.MarqueeView mv;

    @NonNull
    public final com.netease.gl.service.base.widget.scroll.ObservableScrollView nestedScrollView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerMain;

    @NonNull
    public final android.widget.RelativeLayout rlRoot;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvBubble;

    @NonNull
    public final android.widget.TextView tvGoTo;

    @NonNull
    public final android.widget.TextView tvGoldLikeEnter;

    @NonNull
    public final android.widget.TextView tvLoginByOtp;

    @NonNull
    public final android.widget.TextView tvPrivacy;

    @NonNull
    public final android.widget.TextView tvRefreshOtp;

    @NonNull
    public final android.widget.TextView tvServerTime;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final android.view.View vMask;

    @NonNull
    public final com.netease.gl.service.base.widget.mkey.OtpWidget widgetOtp;

    protected ActivityMkeyBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivCheck, android.widget.ImageView ivInstructionTip, android.widget.ImageView ivRefreshOtp, android.widget.ImageView ivScanCode, android.view.View layoutBubble, android.view.View layoutMarquee, android.view.View layoutMekyStartUpModel, LayoutMkeyAdRecommendBinding layoutMkeyAdRecommend, android.view.View layoutRefreshOtp, android.widget.LinearLayout llInstructionTip, com.netease.gl.service.base.widget.MarqueeView mv, com.netease.gl.service.base.widget.scroll.ObservableScrollView nestedScrollView, androidx.recyclerview.widget.RecyclerView recyclerMain, android.widget.RelativeLayout rlRoot, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvBubble, android.widget.TextView tvGoTo, android.widget.TextView tvGoldLikeEnter, android.widget.TextView tvLoginByOtp, android.widget.TextView tvPrivacy, android.widget.TextView tvRefreshOtp, android.widget.TextView tvServerTime, android.widget.TextView tvTip, android.view.View vMask, com.netease.gl.service.base.widget.mkey.OtpWidget widgetOtp) {
        super(bindingComponent, root, localFieldCount);
        this.ivCheck = ivCheck;
        this.ivInstructionTip = ivInstructionTip;
        this.ivRefreshOtp = ivRefreshOtp;
        this.ivScanCode = ivScanCode;
        this.layoutBubble = layoutBubble;
        this.layoutMarquee = layoutMarquee;
        this.layoutMekyStartUpModel = layoutMekyStartUpModel;
        this.layoutMkeyAdRecommend = layoutMkeyAdRecommend;
        this.layoutRefreshOtp = layoutRefreshOtp;
        this.llInstructionTip = llInstructionTip;
        this.mv = mv;
        this.nestedScrollView = nestedScrollView;
        this.recyclerMain = recyclerMain;
        this.rlRoot = rlRoot;
        this.toolbar = toolbar;
        this.tvBubble = tvBubble;
        this.tvGoTo = tvGoTo;
        this.tvGoldLikeEnter = tvGoldLikeEnter;
        this.tvLoginByOtp = tvLoginByOtp;
        this.tvPrivacy = tvPrivacy;
        this.tvRefreshOtp = tvRefreshOtp;
        this.tvServerTime = tvServerTime;
        this.tvTip = tvTip;
        this.vMask = vMask;
        this.widgetOtp = widgetOtp;
    }

    @NonNull
    public static ActivityMkeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMkeyBinding>inflateInternal(inflater, R.layout.activity_mkey, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMkeyBinding>inflateInternal(inflater, R.layout.activity_mkey, null, false, component);
    }

    public static ActivityMkeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMkeyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMkeyBinding) bind(component, view, R.layout.activity_mkey);
    }
}
