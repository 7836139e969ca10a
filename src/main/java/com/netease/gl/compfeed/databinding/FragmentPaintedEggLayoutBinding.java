/*
 * Typed view holder for the fragment_painted_egg_layout layout. It exposes nineteen views: a
 * PaintedEggBarrageView, background and coin images, an action container and its text, a
 * next-reward row, several text views, an arrow view and a spacer. A binding comes from the static
 * bind or inflate factories. Three of those factories first pass their arguments to Robust's
 * PatchProxy and return its result when a patch supports the call. Otherwise they delegate to
 * deprecated overloads that take an explicit binding component and ask the data binding runtime
 * for the binding of this layout. Each field is final and @NonNull and is set once in the
 * constructor.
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
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.PaintedEggBarrageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.GlSpaceView;

public abstract class FragmentPaintedEggLayoutBinding extends ViewDataBinding {
    /**
     * Shared by all the factories below; its current value goes into each PatchProxy.proxy call,
     * so setting it at run time lets a patch answer those calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final PaintedEggBarrageView barrageView;
    @NonNull
    public final ImageView ivActionBg;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivBgBoard;
    @NonNull
    public final ImageView ivBgLight;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final ImageView ivNextCoin;
    @NonNull
    public final LinearLayout llNextReward;
    @NonNull
    public final RelativeLayout rlAction;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvGoal;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvNextReward;
    @NonNull
    public final TextView tvNextRewardTips;
    @NonNull
    public final TextView tvReward;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final FakeBoldFontTextView tvTitle;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vArrowTop;
    @NonNull
    public final GlSpaceView viewSpace;

    /**
     * Receives the nineteen views in alphabetical field order, from barrageView to viewSpace. A
     * subclass must pass its mapped views in exactly this order, because every parameter after
     * localFieldCount is assigned positionally to the field of the same name.
     */
    public FragmentPaintedEggLayoutBinding(Object bindingComponent, View view, int localFieldCount, PaintedEggBarrageView barrageView, ImageView ivActionBg, ImageView ivBg, ImageView ivBgBoard, ImageView ivBgLight, ImageView ivCoin, ImageView ivNextCoin, LinearLayout llNextReward, RelativeLayout rlAction, TextView tvAction, TextView tvGoal, TextView tvHint, TextView tvNextReward, TextView tvNextRewardTips, TextView tvReward, TextView tvTips, FakeBoldFontTextView tvTitle, View vArrowTop, GlSpaceView viewSpace) {
        super(bindingComponent, view, localFieldCount);
        this.barrageView = barrageView;
        this.ivActionBg = ivActionBg;
        this.ivBg = ivBg;
        this.ivBgBoard = ivBgBoard;
        this.ivBgLight = ivBgLight;
        this.ivCoin = ivCoin;
        this.ivNextCoin = ivNextCoin;
        this.llNextReward = llNextReward;
        this.rlAction = rlAction;
        this.tvAction = tvAction;
        this.tvGoal = tvGoal;
        this.tvHint = tvHint;
        this.tvNextReward = tvNextReward;
        this.tvNextRewardTips = tvNextRewardTips;
        this.tvReward = tvReward;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vArrowTop = vArrowTop;
        this.viewSpace = viewSpace;
    }

    public static FragmentPaintedEggLayoutBinding bind(@NonNull View view) {
        // Robust hotfix hook: an installed patch may supply the result instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, redirect, true, 28904, paramTypes, FragmentPaintedEggLayoutBinding.class);
        // When no patch supplies a binding, uses DataBindingUtil's process-wide default component
        // and the deprecated bind overload.
        return result.isSupported ? (FragmentPaintedEggLayoutBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaintedEggLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from R.layout.fragment_painted_egg_layout; the cast relies
        // on the runtime returning the binding generated for that layout.
        return (FragmentPaintedEggLayoutBinding) bind(component, view, R.layout.fragment_painted_egg_layout);
    }

    @NonNull
    public static FragmentPaintedEggLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, redirect, true, 28903, paramTypes, FragmentPaintedEggLayoutBinding.class);
        // The unpatched path inflates through the two-argument overload, so the root is created
        // without a parent.
        return result.isSupported ? (FragmentPaintedEggLayoutBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPaintedEggLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // PatchProxy needs objects, so the flag is boxed as a Byte: true gives 1 and false gives
        // 0, while paramTypes still lists Boolean.TYPE for that argument.
        Byte boxedAttach = Byte.valueOf(attachToParent ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxedAttach}, (Object) null, redirect, true, 28902, paramTypes, FragmentPaintedEggLayoutBinding.class);
        // The fallback keeps the caller's viewGroup and attach flag and adds only the default
        // component.
        return result.isSupported ? (FragmentPaintedEggLayoutBinding) result.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPaintedEggLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // viewGroup lends layout params to the root, and attachToParent decides whether the root
        // is added to it, matching LayoutInflater.inflate.
        return (FragmentPaintedEggLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_painted_egg_layout, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPaintedEggLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Null parent and false attach: the returned root is detached, and its XML layout_*
        // attributes are not applied because there is no parent to build layout params from.
        return (FragmentPaintedEggLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_painted_egg_layout, (ViewGroup) null, false, component);
    }
}
