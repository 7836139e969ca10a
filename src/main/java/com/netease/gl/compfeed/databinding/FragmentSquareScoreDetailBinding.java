/*
 * Declares the typed view references for the square score-detail fragment layout and the static
 * entry points that produce a binding for it. Each convenience inflate or bind first asks
 * PatchProxy whether to return a substitute result. Otherwise it fills in the default binding
 * component and delegates to the deprecated overload, which passes the layout id
 * fragment_square_score_detail to the base binding. The view fields are final and are set once, by
 * a concrete subclass passing them up through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreDetailHeaderLayout;
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreFeedFooterLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollRelativeLayout;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FragmentSquareScoreDetailBinding extends ViewDataBinding {
    // Static redirect handle checked by the static entry points. A supported proxy result is cast
    // and returned in place of the normal inflation.
    public static ChangeQuickRedirect changeQuickRedirect;
    // These three fields are declared ahead of the constructor while the other view fields follow
    // it. All of them are assigned in the constructor regardless of where they are declared.
    @NonNull
    public final com.netease.gl.compfeed.creation.catalog.trending.view.ScoreDetailHeaderLayout vScoreHeader;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final SVGAImageView ivBook;

    // Takes 27 views after the local field count, in the fixed order a subclass must match. For
    // example, blurView is the first argument and viewStubWatermark the last.
    public FragmentSquareScoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , eightbitlab.com.blurview.BlurView blurView
        , RelativeLayout contentLayout
        , View fadeBackground4Tab
        , FrameLayout flCaptureContainer
        , FrameLayout flChild
        , ScoreFeedFooterLayout footerLayout
        , NestedScrollFrameLayout headerLayout
        , ImageView ivBack
        , SVGAImageView ivBook
        , ImageView ivHeaderBg
        , ImageView ivShare
        , ImageView ivShareActivity
        , View ivToolBg
        , LinearLayout llShareActivity
        , ListItemLoadWidget loadWidget
        , GlNestedParentLayout refreshLayout
        , RelativeLayout rlContainer
        , RelativeLayout rlLayoutForTransform
        , RelativeLayout rlToolContent
        , StatusBarView statusBar
        , CustomTabLayout tabLayout
        , NestedScrollRelativeLayout tabLy
        , RelativeLayout toolLayout
        , TextView tvShareActivity
        , TextView tvTitle
        , ScoreDetailHeaderLayout vScoreHeader
        , ViewStubProxy viewStubWatermark
    ) {
        // The base constructor must run first; each final field below is then assigned exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.contentLayout = contentLayout;
        this.fadeBackground4Tab = fadeBackground4Tab;
        this.flCaptureContainer = flCaptureContainer;
        this.flChild = flChild;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.ivBack = ivBack;
        this.ivBook = ivBook;
        this.ivHeaderBg = ivHeaderBg;
        this.ivShare = ivShare;
        this.ivShareActivity = ivShareActivity;
        this.ivToolBg = ivToolBg;
        this.llShareActivity = llShareActivity;
        this.loadWidget = loadWidget;
        this.refreshLayout = refreshLayout;
        this.rlContainer = rlContainer;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.rlToolContent = rlToolContent;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tabLy = tabLy;
        this.toolLayout = toolLayout;
        this.tvShareActivity = tvShareActivity;
        this.tvTitle = tvTitle;
        this.vScoreHeader = vScoreHeader;
        this.viewStubWatermark = viewStubWatermark;
    }

    @NonNull
    public final eightbitlab.com.blurview.BlurView blurView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final View fadeBackground4Tab;
    @NonNull
    public final FrameLayout flCaptureContainer;
    @NonNull
    public final FrameLayout flChild;
    @NonNull
    public final ScoreFeedFooterLayout footerLayout;
    @NonNull
    public final NestedScrollFrameLayout headerLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHeaderBg;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivShareActivity;
    @NonNull
    public final View ivToolBg;
    @NonNull
    public final LinearLayout llShareActivity;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final GlNestedParentLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlLayoutForTransform;
    @NonNull
    public final RelativeLayout rlToolContent;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final NestedScrollRelativeLayout tabLy;
    @NonNull
    public final RelativeLayout toolLayout;
    @NonNull
    public final TextView tvShareActivity;
    @NonNull
    public final TextView tvTitle;
    // A proxy around a view stub: the watermark view does not exist until the stub is inflated, so
    // callers reach it through this wrapper.
    @NonNull
    public final ViewStubProxy viewStubWatermark;

    @NonNull
    public static FragmentSquareScoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (1 for true, 0 for false) inside the argument array. The
        // matching type entry is Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29031, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, FragmentSquareScoreDetailBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreDetailBinding) result.result;
        }
        // Supplies DataBindingUtil's default component, which may be null, and routes to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSquareScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form has no parent, so it goes through the two-argument overload, which
        // inflates detached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29032, new Class[]{LayoutInflater.class}, FragmentSquareScoreDetailBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreDetailBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSquareScoreDetailBinding bind(@NonNull View view) {
        // Binds an existing view tree rather than inflating a new one, using the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29033, new Class[]{View.class}, FragmentSquareScoreDetailBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreDetailBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSquareScoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the overload below, which fixes the layout id so that
        // the base class picks the matching binding type.
        return ViewDataBinding.<FragmentSquareScoreDetailBinding>inflateInternal(inflater, R.layout.fragment_square_score_detail, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSquareScoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, so the returned root has no parent
        // until the caller adds it.
        return ViewDataBinding.<FragmentSquareScoreDetailBinding>inflateInternal(inflater, R.layout.fragment_square_score_detail, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSquareScoreDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by the score-detail layout id and casts the result to this type.
        return (FragmentSquareScoreDetailBinding)bind(component, view, R.layout.fragment_square_score_detail);
    }
}
