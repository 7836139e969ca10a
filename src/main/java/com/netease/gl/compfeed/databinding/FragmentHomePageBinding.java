/*
 * Declares the abstract binding for the fragment_home_page layout, holding one final reference per
 * exposed view or included binding, each set once by the constructor that a subclass calls. Every
 * static bind and inflate entry point first offers the call to PatchProxy through the shared
 * changeQuickRedirect field. When the proxy result is not supported, the call falls through to an
 * overload that takes a component, using DataBindingUtil.getDefaultComponent(). Those overloads
 * pass the layout id to ViewDataBinding, which creates the concrete binding, so callers receive it
 * typed as this class.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.refresh.GLPersonRefreshLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;

/**
 * This class only stores references and offers factories; finding the views in the inflated tree
 * is left to the subclass that calls the constructor.
 */
public abstract class FragmentHomePageBinding extends ViewDataBinding {
    /**
     * Static hook given to each PatchProxy.proxy call in these factories; a subclass that declares
     * its own static field of this name hides this one rather than sharing it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar appToolbar;

    @NonNull
    public final AppCompatImageView blurBgCover;

    @NonNull
    public final LinearLayout bottmMsgFollowRl;

    @NonNull
    public final TextView btnFollowBottom;

    @NonNull
    public final FollowBtnV2 btnFollowTop;

    @NonNull
    public final EllipsisTextView customTitle;

    /**
     * Both include fields hold nested bindings rather than plain views, so callers reach the
     * included layout's own fields through them.
     */
    @NonNull
    public final IncludeViewpagerContentNestScrollingFeedBinding includeContentLayout;

    @NonNull
    public final IncludeHomePageHeadBinding includeHeadLayout;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSearchTitle;

    @NonNull
    public final ImageView ivShowLastVisit;

    @NonNull
    public final LinearLayout llLastVisit;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final GLPersonRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlTabLayout;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RelativeLayout sendMsgRl;

    @NonNull
    public final TextView sendMsgTv;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView tvShowLastVisit;

    /**
     * _localFieldCount sizes the superclass's table of observed fields. Arguments are positional
     * and several share a type, with three ImageView, three RelativeLayout and three TextView
     * parameters, so swapping two of them still compiles but wires the wrong view.
     */
    public FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, Toolbar appToolbar, AppCompatImageView blurBgCover, LinearLayout bottmMsgFollowRl,
            TextView btnFollowBottom, FollowBtnV2 btnFollowTop, EllipsisTextView customTitle,
            IncludeViewpagerContentNestScrollingFeedBinding includeContentLayout,
            IncludeHomePageHeadBinding includeHeadLayout, AppCompatImageView ivBack, ImageView ivMore,
            ImageView ivSearchTitle, ImageView ivShowLastVisit, LinearLayout llLastVisit, ProgressBar progressBar,
            GLPersonRefreshLayout refreshLayout, RelativeLayout rlTabLayout, RelativeLayout rlTitleBar,
            RelativeLayout sendMsgRl, TextView sendMsgTv, CustomTabLayout tabLayout,
            CollapsingToolbarLayout toolbarLayout, TextView tvShowLastVisit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.appToolbar = appToolbar;
        this.blurBgCover = blurBgCover;
        this.bottmMsgFollowRl = bottmMsgFollowRl;
        this.btnFollowBottom = btnFollowBottom;
        this.btnFollowTop = btnFollowTop;
        this.customTitle = customTitle;
        this.includeContentLayout = includeContentLayout;
        this.includeHeadLayout = includeHeadLayout;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivSearchTitle = ivSearchTitle;
        this.ivShowLastVisit = ivShowLastVisit;
        this.llLastVisit = llLastVisit;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.rlTabLayout = rlTabLayout;
        this.rlTitleBar = rlTitleBar;
        this.sendMsgRl = sendMsgRl;
        this.sendMsgTv = sendMsgTv;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvShowLastVisit = tvShowLastVisit;
    }

    /**
     * The view is the only proxy argument and the receiver is null because the method is static; a
     * supported proxy result is cast and returned, otherwise binding uses the default component.
     */
    public static com.netease.gl.compfeed.databinding.FragmentHomePageBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.FragmentHomePageBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28840, clsArr, com.netease.gl.compfeed.databinding.FragmentHomePageBinding.class);
        return proxy.isSupported ? (com.netease.gl.compfeed.databinding.FragmentHomePageBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from fragment_home_page, because the layout id passed
     * along is that one.
     */
    @Deprecated
    public static com.netease.gl.compfeed.databinding.FragmentHomePageBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (com.netease.gl.compfeed.databinding.FragmentHomePageBinding) bind(_bindingComponent, view, R.layout.fragment_home_page);
    }

    /**
     * Same proxy-first pattern; the fallback inflates with no parent and attachToRoot false
     * through the two-argument overload.
     */
    @NonNull
    public static com.netease.gl.compfeed.databinding.FragmentHomePageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.FragmentHomePageBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28839, clsArr, com.netease.gl.compfeed.databinding.FragmentHomePageBinding.class);
        return proxy.isSupported ? (com.netease.gl.compfeed.databinding.FragmentHomePageBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.netease.gl.compfeed.databinding.FragmentHomePageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag is boxed as a Byte for the proxy argument array (true gives 1, false gives 0),
        // while the fallback below still passes the original boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.FragmentHomePageBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 28838, clsArr, com.netease.gl.compfeed.databinding.FragmentHomePageBinding.class);
        return proxy.isSupported ? (com.netease.gl.compfeed.databinding.FragmentHomePageBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The remaining inflate paths end here or in the next overload, each naming fragment_home_page
     * as the layout to inflate.
     */
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (com.netease.gl.compfeed.databinding.FragmentHomePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument form with a null root and attachToRoot false, so the
     * inflated root is neither attached nor given layout params from a parent.
     */
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (com.netease.gl.compfeed.databinding.FragmentHomePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
    }
}
