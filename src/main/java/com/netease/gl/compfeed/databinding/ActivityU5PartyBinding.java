/*
 * Holds typed references to the views of the activity_u5_party layout, including its app bar,
 * collapsing toolbar, tab layout, pager and the two custom U5PartyConfigView and
 * U5PartyMapRankView widgets. It also offers static factories that inflate the layout or attach to
 * a view already inflated from it. Each factory without a component argument first asks
 * PatchProxy.proxy, through the shared changeQuickRedirect, for a result. It returns that result
 * when it is supported. Otherwise it falls through to a deprecated overload that supplies
 * DataBindingUtil's default component. Those overloads pass the fixed layout id to
 * ViewDataBinding's bind or inflateInternal and cast the binding they return to this type.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.catalog.u5party.view.U5PartyConfigView;
import com.netease.gl.compfeed.creation.catalog.u5party.view.U5PartyMapRankView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

/**
 * Abstract, so the factories hand out whatever subclass ViewDataBinding returns for this layout,
 * cast to this type.
 */
public abstract class ActivityU5PartyBinding extends ViewDataBinding {
  /**
   * Shared by all five proxied factories; not assigned here, so it is null unless set from
   * elsewhere.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final U5PartyConfigView editorRecommend;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llTagYouMayLike;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Holds a FrameLayout, so layout params or casts applied through this field must use FrameLayout
   * types.
   */
  @NonNull
  public final FrameLayout rlTabLayout;

  @NonNull
  public final TextView searchEt;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final U5PartyMapRankView u5MapRank;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vTagYouMayLike;

  @NonNull
  public final ViewPager vpYouMayLike;

  /**
   * Arguments follow the alphabetical order of the field names; neighbours of the same type, such
   * as the four ImageViews or the two LinearLayouts, still compile when swapped but then point at
   * the wrong views.
   */
  public ActivityU5PartyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, U5PartyConfigView editorRecommend, ImageView ivClose, ImageView ivCollect,
      ImageView ivMore, ImageView ivTopBg, LinearLayout llLoading, LinearLayout llTagYouMayLike,
      RelativeLayout rlSearch, FrameLayout rlTabLayout, TextView searchEt, StatusBarView statusBar,
      CustomTabLayout tabLayout, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView tvTitle, U5PartyMapRankView u5MapRank, View vTagYouMayLike, ViewPager vpYouMayLike) {
    // The superclass receives the component, the root view and the observed field count before the
    // view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.editorRecommend = editorRecommend;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.ivMore = ivMore;
    this.ivTopBg = ivTopBg;
    this.llLoading = llLoading;
    this.llTagYouMayLike = llTagYouMayLike;
    this.rlSearch = rlSearch;
    this.rlTabLayout = rlTabLayout;
    this.searchEt = searchEt;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.u5MapRank = u5MapRank;
    this.vTagYouMayLike = vTagYouMayLike;
    this.vpYouMayLike = vpYouMayLike;
  }

  public static ActivityU5PartyBinding bind(@NonNull View view) {
    // A supported proxy result is returned as is, skipping the binding lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28245, new Class[]{View.class}, ActivityU5PartyBinding.class);
    if (result.isSupported) return (ActivityU5PartyBinding) result.result;
    // Otherwise it takes the deprecated path with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityU5PartyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding registered for activity_u5_party extends this class.
    return (ActivityU5PartyBinding)bind(component, view, R.layout.activity_u5_party);
  }

  @NonNull
  public static ActivityU5PartyBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28244, new Class[]{LayoutInflater.class}, ActivityU5PartyBinding.class);
    if (result.isSupported) return (ActivityU5PartyBinding) result.result;
    // Ends in inflateInternal with a null parent and attachToRoot false, so the root view comes
    // back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityU5PartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same proxy check, with the inflater, root and attach flag as the arguments.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28243, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityU5PartyBinding.class);
    if (result.isSupported) return (ActivityU5PartyBinding) result.result;
    // Falls through to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityU5PartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attach flag reach inflateInternal unchanged, alongside the fixed
    // layout id.
    return (ActivityU5PartyBinding)inflateInternal(inflater, R.layout.activity_u5_party, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityU5PartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false flag mean that no parent layout params apply and the caller must add
    // the view itself.
    return (ActivityU5PartyBinding)inflateInternal(inflater, R.layout.activity_u5_party, null, false, component);
  }
}
