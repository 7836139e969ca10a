/*
 * Gives typed references to the views of the fragment_game_v2 layout, plus the static factories
 * that inflate that layout or attach to an existing view. Each inflate or bind overload that takes
 * no component first offers the call to PatchProxy.proxy. When the proxy reports the call as
 * supported, the overload returns the proxy's result. Otherwise it adds the DataBindingUtil
 * default component and passes R.layout.fragment_game_v2 on to ViewDataBinding.
 * FragmentGameV2BindingImpl, shown next, sets every view field exactly once through the
 * constructor, from the views it locates in the inflated layout.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.banner.GameTabBannerView;
import com.netease.gl.compfeed.game.game.view.GradientStrokeView;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Abstract: instances come from a subclass such as FragmentGameV2BindingImpl, which must pass one
 * view for each field to the constructor.
 */
public abstract class FragmentGameV2Binding extends ViewDataBinding {
  /**
   * Static hook that every PatchProxy.proxy call in this class reads; the proxy's result decides
   * whether the normal inflate or bind path runs at all.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final GameTabBannerView bannerContainer;

  @NonNull
  public final BlurView blurDownload;

  @NonNull
  public final BlurView blurSearch;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final ConstraintLayout downloadLayout;

  @NonNull
  public final FrameLayout flGameDownloadStatusIconContainer;

  @NonNull
  public final CollapsingToolbarLayout headerLayout;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView ivGameDownloadStatus;

  @NonNull
  public final ImageView ivGameDownloadStatusRedDot;

  @NonNull
  public final ImageView ivMyGameStatusIconPrimary;

  @NonNull
  public final ImageView ivMyGameStatusIconSecondary;

  @NonNull
  public final ImageView ivMyGameStatusIconTertiary;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final MarqueeView mvSearchWord;

  @NonNull
  public final FrameLayout pullContentSpacer;

  @NonNull
  public final ArrowRefreshHeadView pullRefreshOverlay;

  /**
   * The subclass fills this one from slot 0 of its bindings array, which is the layout root
   * itself, not a child found by id.
   */
  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View tabBottomDivider;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final View toolbarBgOverlay;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvGameDownloadStatusBadge;

  @NonNull
  public final TextView tvMyGame;

  @NonNull
  public final TextView tvSearchWord;

  @NonNull
  public final GradientStrokeView vDownloadBorder;

  @NonNull
  public final GradientStrokeView vSearchBorder;

  @NonNull
  public final HomeViewPager viewpager;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass has to match each
   * argument by name; _localFieldCount tells ViewDataBinding how many observable fields to track,
   * and FragmentGameV2BindingImpl passes 0.
   */
  public FragmentGameV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, GameTabBannerView bannerContainer, BlurView blurDownload,
      BlurView blurSearch, CoordinatorLayout coordinatorContainer, ConstraintLayout downloadLayout,
      FrameLayout flGameDownloadStatusIconContainer, CollapsingToolbarLayout headerLayout,
      ImageView icSearch, ImageView ivGameDownloadStatus, ImageView ivGameDownloadStatusRedDot,
      ImageView ivMyGameStatusIconPrimary, ImageView ivMyGameStatusIconSecondary,
      ImageView ivMyGameStatusIconTertiary, ListItemLoadWidget loadingWidget,
      MarqueeView mvSearchWord, FrameLayout pullContentSpacer,
      ArrowRefreshHeadView pullRefreshOverlay, GLRefreshLayout refreshLayout,
      ConstraintLayout searchLayout, StatusBarView statusBarView, View tabBottomDivider,
      CustomTabLayout tabLayout, View toolbarBgOverlay, ConstraintLayout toolbarContainer,
      ConstraintLayout toolbarLayout, TextView tvGameDownloadStatusBadge, TextView tvMyGame,
      TextView tvSearchWord, GradientStrokeView vDownloadBorder, GradientStrokeView vSearchBorder,
      HomeViewPager viewpager) {
    // The super call records the binding component, root view and local field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bannerContainer = bannerContainer;
    this.blurDownload = blurDownload;
    this.blurSearch = blurSearch;
    this.coordinatorContainer = coordinatorContainer;
    this.downloadLayout = downloadLayout;
    this.flGameDownloadStatusIconContainer = flGameDownloadStatusIconContainer;
    this.headerLayout = headerLayout;
    this.icSearch = icSearch;
    this.ivGameDownloadStatus = ivGameDownloadStatus;
    this.ivGameDownloadStatusRedDot = ivGameDownloadStatusRedDot;
    this.ivMyGameStatusIconPrimary = ivMyGameStatusIconPrimary;
    this.ivMyGameStatusIconSecondary = ivMyGameStatusIconSecondary;
    this.ivMyGameStatusIconTertiary = ivMyGameStatusIconTertiary;
    this.loadingWidget = loadingWidget;
    this.mvSearchWord = mvSearchWord;
    this.pullContentSpacer = pullContentSpacer;
    this.pullRefreshOverlay = pullRefreshOverlay;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.statusBarView = statusBarView;
    this.tabBottomDivider = tabBottomDivider;
    this.tabLayout = tabLayout;
    this.toolbarBgOverlay = toolbarBgOverlay;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLayout = toolbarLayout;
    this.tvGameDownloadStatusBadge = tvGameDownloadStatusBadge;
    this.tvMyGame = tvMyGame;
    this.tvSearchWord = tvSearchWord;
    this.vDownloadBorder = vDownloadBorder;
    this.vSearchBorder = vSearchBorder;
    this.viewpager = viewpager;
  }

  /**
   * Inflates with no parent and without attaching, by way of the two-argument overload that
   * carries a component.
   */
  @NonNull
  public static FragmentGameV2Binding inflate(@NonNull LayoutInflater inflater ) {
// Arguments are packed into an Object array with their classes listed beside them; the receiver is
// null because inflate is static.
PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54947, new Class[]{LayoutInflater.class}, FragmentGameV2Binding.class);
// When the proxy handles the call, its result is cast and returned, and the default path below is
// skipped; a result of any other type would fail this cast.
if (result.isSupported) {
return ( FragmentGameV2Binding )result.result;
}
    // Falls back to DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// The boolean is boxed as a Byte holding 1 or 0 while the class array still lists Boolean.TYPE;
// for attachToParent true the arguments are {inflater, parent, (byte) 1}.
PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 54946, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGameV2Binding.class);
if (result.isSupported) {
return ( FragmentGameV2Binding )result.result;
}
    // Passes all three arguments on unchanged and adds the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload has no PatchProxy check, so a call made straight to it always reaches
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentGameV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.fragment_game_v2 into parent and adds it there only when attachToParent is
    // true; with a non-null parent and false, the parent only supplies layout params for the root.
    return ViewDataBinding.<FragmentGameV2Binding>inflateInternal(inflater, R.layout.fragment_game_v2, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGameV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with parent null and attachToParent false.
    return ViewDataBinding.<FragmentGameV2Binding>inflateInternal(inflater, R.layout.fragment_game_v2, null, false, component);
  }

  /**
   * Wraps a root view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentGameV2Binding bind(@NonNull View view) {
// Same proxy check as the inflate overloads, keyed on the single View argument.
PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54948, new Class[]{View.class}, FragmentGameV2Binding.class);
if (result.isSupported) {
return ( FragmentGameV2Binding )result.result;
}
    // Without a proxy result, the default component is added and the call goes to the two-argument
    // bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it; the layout id tells it
    // which binding to build for view.
    return (FragmentGameV2Binding)bind(component, view, R.layout.fragment_game_v2);
  }
}
