/*
 * Holds typed references to the views of the holder_dual_colum_score_rank_v3 layout. Those views
 * are a looping banner pager with its indicator, a loading panel, and an empty panel with an icon
 * and text, all inside a FrameLayout root. Callers get an instance from the static inflate or bind
 * methods. The short forms first offer the call to the Robust PatchProxy hook. When the hook does
 * not take the call, they fall through to the deprecated overloads with DataBindingUtil's default
 * component, and those overloads hand the layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

/**
 * Declares the views and factory methods only; the ViewDataBinding overrides such as invalidateAll
 * and executeBindings come from the subclass.
 */
public abstract class HolderDualColumScoreRankV3Binding extends ViewDataBinding {
    @NonNull
    public final LoopViewPager bannerViewPager;
    @NonNull
    public final ConstraintLayout clLoading;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final ImageView ivEmptyIcon;
    @NonNull
    public final ConstraintLayout llEmpty;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView tvEmptyText;
    /**
     * Stores each view exactly as passed, with no checks, so a caller must keep this parameter
     * order; _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
     */
    public HolderDualColumScoreRankV3Binding(Object _bindingComponent, View _root, int _localFieldCount, LoopViewPager bannerViewPager, ConstraintLayout clLoading, GameToolsIndicatorView indicatorView, ImageView ivEmptyIcon, ConstraintLayout llEmpty, FrameLayout rootLayout, TextView tvEmptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.clLoading = clLoading;
        this.indicatorView = indicatorView;
        this.ivEmptyIcon = ivEmptyIcon;
        this.llEmpty = llEmpty;
        this.rootLayout = rootLayout;
        this.tvEmptyText = tvEmptyText;
    }

    @NonNull
    public static HolderDualColumScoreRankV3Binding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankV3Binding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // The hook receives the arguments and their declared types; if its result reports
        // isSupported, that result is cast and returned and the normal inflate path is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29359, clsArr, HolderDualColumScoreRankV3Binding.class);
        return proxy.isSupported ? (HolderDualColumScoreRankV3Binding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualColumScoreRankV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object[] argument array, while
        // clsArr still declares boolean.class; the unpatched path uses the original attachToRoot.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankV3Binding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 29358, clsArr, HolderDualColumScoreRankV3Binding.class);
        return proxy.isSupported ? (HolderDualColumScoreRankV3Binding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderDualColumScoreRankV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates this layout and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<HolderDualColumScoreRankV3Binding>inflateInternal(inflater, R.layout.holder_dual_colum_score_rank_v3, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HolderDualColumScoreRankV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attachment, so the caller must add getRoot() to a container itself.
        return ViewDataBinding.<HolderDualColumScoreRankV3Binding>inflateInternal(inflater, R.layout.holder_dual_colum_score_rank_v3, null, false, component);
    }

    public static HolderDualColumScoreRankV3Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankV3Binding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29360, clsArr, HolderDualColumScoreRankV3Binding.class);
        // Unpatched, binds an already inflated view using DataBindingUtil's default component.
        return proxy.isSupported ? (HolderDualColumScoreRankV3Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumScoreRankV3Binding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id; the result comes back as
        // ViewDataBinding, hence the cast.
        return (HolderDualColumScoreRankV3Binding)bind(component, view, R.layout.holder_dual_colum_score_rank_v3);
    }

    // patch 入口
    public static ChangeQuickRedirect changeQuickRedirect;

}
