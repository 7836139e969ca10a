/*
 * Declares the view holder for the view_incentive_task_entry_v3 layout: twenty-five final view
 * fields, filled once by the constructor, plus static factories that inflate the layout or bind an
 * already inflated view. Each public factory first lets PatchProxy return a result through
 * changeQuickRedirect. Otherwise it adds DataBindingUtil's default component and calls a
 * deprecated overload that takes an explicit component. The inflate overloads end in
 * ViewDataBinding.inflateInternal with the layout id, and bind ends in ViewDataBinding.bind, so
 * the concrete subclass instance is produced by the data binding library.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;
import com.netease.gl.service.base.ui.widget.GlRoundedRectProgressBar;
import com.netease.gl.service.base.ui.widget.rollingtv.RollingTextView;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;

public abstract class ViewIncentiveTaskEntryV3Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parameters follow the alphabetical order of the field names, and each view is stored
     * unchanged. _localFieldCount goes to ViewDataBinding as the number of observable fields this
     * binding tracks.
     */
    public ViewIncentiveTaskEntryV3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flCollapsed
        , FrameLayout flCollapsedTouch
        , AppCompatImageView ivClose
        , AppCompatImageView ivClosed
        , ImageView ivCollapsedIcon
        , AppCompatImageView ivIcon
        , AppCompatImageView ivIconBalance
        , AppCompatImageView ivTaskCenterEntryNormal
        , RoundClipRelativeLayout layoutClip
        , RoundClipRelativeLayout layoutClipLottieViewStep
        , RelativeLayout layoutPgb
        , RelativeLayout layoutStep
        , LottieAnimationView lottieViewStep
        , GlCircularProgressBar pgb
        , GlRoundedRectProgressBar pgbCollapsed
        , RelativeLayout rlBalance
        , RelativeLayout rlClosed
        , RelativeLayout rlEntry
        , RelativeLayout rlExpand
        , FontTextView tvAward
        , RollingTextView tvRollingBalance
        , RollingTextView tvRollingStep
        , View vCollapsedInnerBg
        , View vCollapsedInnerBorder
        , View vCollapsedOuterBorder
    ) {
        // The parent must be set up before the fields are assigned, since Java requires the super
        // call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.flCollapsed = flCollapsed;
        this.flCollapsedTouch = flCollapsedTouch;
        this.ivClose = ivClose;
        this.ivClosed = ivClosed;
        this.ivCollapsedIcon = ivCollapsedIcon;
        this.ivIcon = ivIcon;
        this.ivIconBalance = ivIconBalance;
        this.ivTaskCenterEntryNormal = ivTaskCenterEntryNormal;
        this.layoutClip = layoutClip;
        this.layoutClipLottieViewStep = layoutClipLottieViewStep;
        this.layoutPgb = layoutPgb;
        this.layoutStep = layoutStep;
        this.lottieViewStep = lottieViewStep;
        this.pgb = pgb;
        this.pgbCollapsed = pgbCollapsed;
        this.rlBalance = rlBalance;
        this.rlClosed = rlClosed;
        this.rlEntry = rlEntry;
        this.rlExpand = rlExpand;
        this.tvAward = tvAward;
        this.tvRollingBalance = tvRollingBalance;
        this.tvRollingStep = tvRollingStep;
        this.vCollapsedInnerBg = vCollapsedInnerBg;
        this.vCollapsedInnerBorder = vCollapsedInnerBorder;
        this.vCollapsedOuterBorder = vCollapsedOuterBorder;
    }
    @NonNull
    public final FrameLayout flCollapsed;
    @NonNull
    public final FrameLayout flCollapsedTouch;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivClosed;
    @NonNull
    public final ImageView ivCollapsedIcon;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatImageView ivIconBalance;
    @NonNull
    public final AppCompatImageView ivTaskCenterEntryNormal;
    @NonNull
    public final RoundClipRelativeLayout layoutClip;
    @NonNull
    public final RoundClipRelativeLayout layoutClipLottieViewStep;
    @NonNull
    public final RelativeLayout layoutPgb;
    @NonNull
    public final RelativeLayout layoutStep;
    @NonNull
    public final LottieAnimationView lottieViewStep;
    @NonNull
    public final GlCircularProgressBar pgb;
    @NonNull
    public final GlRoundedRectProgressBar pgbCollapsed;
    @NonNull
    public final RelativeLayout rlBalance;
    @NonNull
    public final RelativeLayout rlClosed;
    @NonNull
    public final RelativeLayout rlEntry;
    @NonNull
    public final RelativeLayout rlExpand;
    @NonNull
    public final FontTextView tvAward;
    @NonNull
    public final RollingTextView tvRollingBalance;
    @NonNull
    public final RollingTextView tvRollingStep;
    @NonNull
    public final View vCollapsedInnerBg;
    @NonNull
    public final View vCollapsedInnerBorder;
    @NonNull
    public final View vCollapsedOuterBorder;
    @NonNull
    public static ViewIncentiveTaskEntryV3Binding inflate(@NonNull LayoutInflater inflater) {
        // The class arrays give PatchProxy the parameter and return types; if it reports the call
        // handled, its result is cast and returned and nothing is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31646, new Class[]{LayoutInflater.class}, ViewIncentiveTaskEntryV3Binding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryV3Binding) result.result;
        }
        // Falls through to the deprecated two-argument overload with the default component, which
        // inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewIncentiveTaskEntryV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte while its declared type stays Boolean.TYPE; for example,
        // true travels as (byte) 1 and false as (byte) 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31645, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewIncentiveTaskEntryV3Binding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryV3Binding) result.result;
        }
        // Without a PatchProxy result, adds the default component and goes to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewIncentiveTaskEntryV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout parameters for the inflated view; only when attachToRoot
        // is true is the view also added to root.
        return (ViewIncentiveTaskEntryV3Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_entry_v3, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewIncentiveTaskEntryV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with a null parent and no attaching, so no container layout parameters
        // are applied.
        return (ViewIncentiveTaskEntryV3Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_incentive_task_entry_v3, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, letting PatchProxy answer first and
     * otherwise delegating with the default component.
     */
    public static ViewIncentiveTaskEntryV3Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31647, new Class[]{View.class}, ViewIncentiveTaskEntryV3Binding.class);
        if (result.isSupported) {
            return (ViewIncentiveTaskEntryV3Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewIncentiveTaskEntryV3Binding bind(@NonNull View view, @Nullable Object component) {
        // Hands the layout id to ViewDataBinding so the library can build the binding that matches
        // this layout for the given view.
        return (ViewIncentiveTaskEntryV3Binding)bind(component, view, R.layout.view_incentive_task_entry_v3);
    }
}
