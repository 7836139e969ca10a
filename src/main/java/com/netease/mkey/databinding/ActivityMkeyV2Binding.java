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
 * Binding for activity_mkey_v2.
 */
public abstract class ActivityMkeyV2Binding extends ViewDataBinding {

    @NonNull
    public final com.netease.mkey.widget.MkeyGameHeaderView gameHeaderView;

    @NonNull
    public final com.netease.gl.service.base.widget.RedNoteStyleIndicatorView indicatorView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivCheck;

    @NonNull
    public final android.widget.ImageView ivHeader;

    @NonNull
    public final android.widget.ImageView ivRefreshOtp;

    @NonNull
    public final android.widget.ImageView ivScanCode;

    @NonNull
    public final android.widget.ImageView ivTip;

    @NonNull
    public final android.view.View layoutMarquee;

    @NonNull
    public final android.view.View layoutMekyStartUpModel;

    @NonNull
    public final android.view.View layoutRefreshOtp;

    @NonNull
    public final android.widget.LinearLayout llInstructionTip;

    @NonNull
    public final com.netease.gl.service.base.widget.MarqueeView mv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGameFun;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMkeyFun;

    @NonNull
    public final android.widget.TextView tvGameFunTitle;

    @NonNull
    public final android.widget.TextView tvGoldLikeEnter;

    @NonNull
    public final android.widget.TextView tvLoginByOtp;

    @NonNull
    public final android.widget.TextView tvMkeyFunTitle;

    @NonNull
    public final android.widget.TextView tvPrivacy;

    @NonNull
    public final android.widget.TextView tvRefreshOtp;

    @NonNull
    public final android.widget.TextView tvServerTime;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.view.View vMask;

    @NonNull
    public final com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager viewPager;

    @NonNull
    public final com.netease.gl.service.base.widget.mkey.OtpWidget widgetOtp;

    protected ActivityMkeyV2Binding(Object bindingComponent, View root, int localFieldCount, com.netease.mkey.widget.MkeyGameHeaderView gameHeaderView, com.netease.gl.service.base.widget.RedNoteStyleIndicatorView indicatorView, android.widget.ImageView ivBack, android.widget.ImageView ivCheck, android.widget.ImageView ivHeader, android.widget.ImageView ivRefreshOtp, android.widget.ImageView ivScanCode, android.widget.ImageView ivTip, android.view.View layoutMarquee, android.view.View layoutMekyStartUpModel, android.view.View layoutRefreshOtp, android.widget.LinearLayout llInstructionTip, com.netease.gl.service.base.widget.MarqueeView mv, androidx.recyclerview.widget.RecyclerView rvGameFun, androidx.recyclerview.widget.RecyclerView rvMkeyFun, android.widget.TextView tvGameFunTitle, android.widget.TextView tvGoldLikeEnter, android.widget.TextView tvLoginByOtp, android.widget.TextView tvMkeyFunTitle, android.widget.TextView tvPrivacy, android.widget.TextView tvRefreshOtp, android.widget.TextView tvServerTime, android.widget.TextView tvTip, android.widget.TextView tvTitle, android.view.View vMask, com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager viewPager, com.netease.gl.service.base.widget.mkey.OtpWidget widgetOtp) {
        super(bindingComponent, root, localFieldCount);
        this.gameHeaderView = gameHeaderView;
        this.indicatorView = indicatorView;
        this.ivBack = ivBack;
        this.ivCheck = ivCheck;
        this.ivHeader = ivHeader;
        this.ivRefreshOtp = ivRefreshOtp;
        this.ivScanCode = ivScanCode;
        this.ivTip = ivTip;
        this.layoutMarquee = layoutMarquee;
        this.layoutMekyStartUpModel = layoutMekyStartUpModel;
        this.layoutRefreshOtp = layoutRefreshOtp;
        this.llInstructionTip = llInstructionTip;
        this.mv = mv;
        this.rvGameFun = rvGameFun;
        this.rvMkeyFun = rvMkeyFun;
        this.tvGameFunTitle = tvGameFunTitle;
        this.tvGoldLikeEnter = tvGoldLikeEnter;
        this.tvLoginByOtp = tvLoginByOtp;
        this.tvMkeyFunTitle = tvMkeyFunTitle;
        this.tvPrivacy = tvPrivacy;
        this.tvRefreshOtp = tvRefreshOtp;
        this.tvServerTime = tvServerTime;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
        this.viewPager = viewPager;
        this.widgetOtp = widgetOtp;
    }

    @NonNull
    public static ActivityMkeyV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMkeyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMkeyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMkeyV2Binding>inflateInternal(inflater, R.layout.activity_mkey_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMkeyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMkeyV2Binding>inflateInternal(inflater, R.layout.activity_mkey_v2, null, false, component);
    }

    public static ActivityMkeyV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMkeyV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMkeyV2Binding) bind(component, view, R.layout.activity_mkey_v2);
    }
}
