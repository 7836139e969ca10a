/*
 * Gives typed, final access to the views of the
 * dialog_large_gift_reward_apply_success_4_component_welfare layout and offers static bind and
 * inflate entry points that return a binding for it. Each non-deprecated entry point first hands
 * its arguments to the patch proxy. If the proxy reports isSupported, its result is returned as
 * is. Otherwise the call falls through to a deprecated overload, using DataBindingUtil's default
 * component. Those overloads pass the layout id to ViewDataBinding, which builds the binding whose
 * constructor fills these fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.WelfareGIftRewardCdKeyView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

/**
 * Abstract so that a layout-specific subclass decides how the views are located; callers work only
 * against this type and its public fields.
 */
public abstract class DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding extends ViewDataBinding {
    /**
     * Every view field is final and set exactly once in the constructor, so a binding keeps
     * pointing at the view tree it was created with; a new inflation needs a new binding.
     */
    @NonNull
    public final WelfareGIftRewardCdKeyView cdKeyView;
    @NonNull
    public final ImageView ivDivider;
    @NonNull
    public final ImageView ivMainBg;
    @NonNull
    public final ImageView ivReward1;
    @NonNull
    public final ImageView ivReward2;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final ImageView ivVipIcon;
    @NonNull
    public final LinearLayout llMile;
    @NonNull
    public final LinearLayout llReward;
    @NonNull
    public final LinearLayout llRewardList;
    @NonNull
    public final LinearLayout llVipLevel;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlReward;
    @NonNull
    public final FakeBoldFontTextView tvMileTips0;
    @NonNull
    public final FakeBoldFontTextView tvMileTips1;
    @NonNull
    public final FakeBoldFontTextView tvMileTipsDay;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final FakeBoldFontTextView tvTitle;
    @NonNull
    public final TextView tvVipText;
    @NonNull
    public final View vClose;
    @NonNull
    public final View vCover;
    @NonNull
    public final View vTitle;
    /**
     * Static hook passed to the patch proxy by every static entry point of this class; it is
     * shared across all bindings and is never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding(Object bindingComponent, View view, int localFieldCount, WelfareGIftRewardCdKeyView cdKeyView, ImageView ivDivider, ImageView ivMainBg, ImageView ivReward1, ImageView ivReward2, ImageView ivTitle, ImageView ivVipIcon, LinearLayout llMile, LinearLayout llReward, LinearLayout llRewardList, LinearLayout llVipLevel, RelativeLayout rlContainer, RelativeLayout rlReward, FakeBoldFontTextView tvMileTips0, FakeBoldFontTextView tvMileTips1, FakeBoldFontTextView tvMileTipsDay, TextView tvTips, FakeBoldFontTextView tvTitle, TextView tvVipText, View vClose, View vCover, View vTitle) {
        super(bindingComponent, view, localFieldCount);
        this.cdKeyView = cdKeyView;
        this.ivDivider = ivDivider;
        this.ivMainBg = ivMainBg;
        this.ivReward1 = ivReward1;
        this.ivReward2 = ivReward2;
        this.ivTitle = ivTitle;
        this.ivVipIcon = ivVipIcon;
        this.llMile = llMile;
        this.llReward = llReward;
        this.llRewardList = llRewardList;
        this.llVipLevel = llVipLevel;
        this.rlContainer = rlContainer;
        this.rlReward = rlReward;
        this.tvMileTips0 = tvMileTips0;
        this.tvMileTips1 = tvMileTips1;
        this.tvMileTipsDay = tvMileTipsDay;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvVipText = tvVipText;
        this.vClose = vClose;
        this.vCover = vCover;
        this.vTitle = vTitle;
    }

    public static DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // paramTypes and args mirror the signature one-to-one, and the receiver is null because
        // the method is static.
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, redirect, true, 28381, paramTypes, DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding.class);
        // A supported proxy result is cast and returned without further work; only an unsupported
        // one reaches the two-argument bind.
        return proxy.isSupported ? (DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout for ViewDataBinding to map it to this binding type;
     * the result is cast straight to this class.
     */
    @Deprecated
    public static DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding) ViewDataBinding.bind(component, view, R.layout.dialog_large_gift_reward_apply_success_4_component_welfare);
    }

    /**
     * Inflates with no parent; it goes through the same patch check before delegating to the
     * two-argument inflate.
     */
    @NonNull
    public static DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] paramTypes = {LayoutInflater.class};
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, redirect, true, 28380, paramTypes, DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding.class);
        return proxy.isSupported ? (DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels in the argument array as a Byte holding 1 or 0, while paramTypes
        // still records Boolean.TYPE so the signature the proxy sees stays primitive.
        Byte b = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Object[] args = {layoutInflater, viewGroup, b};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, redirect, true, 28379, paramTypes, DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding.class);
        // An unsupported proxy result falls through to the four-argument overload, carrying the
        // same parent and attach flag.
        return proxy.isSupported ? (DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the inflated root is added to viewGroup; with false, viewGroup only
     * supplies layout parameters.
     */
    @Deprecated
    @NonNull
    public static DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_large_gift_reward_apply_success_4_component_welfare, viewGroup, attachToParent, component);
    }

    /**
     * Equivalent to the four-argument form with a null parent and attachToParent false, so the
     * returned root has no parent until the caller adds it.
     */
    @Deprecated
    @NonNull
    public static DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogLargeGiftRewardApplySuccess4ComponentWelfareBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_large_gift_reward_apply_success_4_component_welfare, (ViewGroup) null, false, component);
    }
}
