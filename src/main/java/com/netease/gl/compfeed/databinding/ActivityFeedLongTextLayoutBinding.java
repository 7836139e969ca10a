/*
 * Gives typed access to the views of the activity_feed_long_text_layout layout, and creates an
 * instance either by inflating that layout or by binding a view that already has it. The
 * constructor stores every view, plus two nested include bindings, in final fields. Each public
 * non-deprecated inflate or bind first hands its arguments to PatchProxy.proxy along with the
 * static changeQuickRedirect, and returns the proxy's result when it reports isSupported.
 * Otherwise it falls through to the component-taking variant with
 * DataBindingUtil.getDefaultComponent(). Those variants reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.CircleFeedCpsView;
import com.netease.gl.compfeed.feed.detail.view.CanFeelTouchLinearLayout;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailLongTextHeader;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.view.FeedDetailBottomAction;
import com.netease.gl.compfeed.feed.list.view.FeedDetailFavTipsView;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityFeedLongTextLayoutBinding extends ViewDataBinding {
  /**
   * Static and mutable. Each PatchProxy.proxy call in the static factories reads whatever value it
   * holds at call time.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CanFeelTouchLinearLayout canFeedTouchLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final ImageView coverLoadingImg;

  @NonNull
  public final LinearLayout coverLoadingLayout;

  @NonNull
  public final CircleFeedCpsView cpsView;

  @NonNull
  public final ConstraintLayout expectBackLayout;

  @NonNull
  public final ImageView failImg;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final TextView failRetry;

  @NonNull
  public final TextView failTip;

  @NonNull
  public final ItemFeedCardBackgroundView feedCardBackgroundLayout;

  @NonNull
  public final FrameLayout frameWebVideo;

  @NonNull
  public final IncentiveTaskContainer incentiveTaskContainer;

  /**
   * A nested binding rather than a view, so the included layout's own views are reached through
   * this object's fields.
   */
  @NonNull
  public final IncludeFeedDetailLongTextContentBinding includeContent;

  /**
   * Also a nested binding for an included layout. It is kept in its own field so pager content is
   * reached separately from includeContent.
   */
  @NonNull
  public final FeedViewpagerContentBinding includePager;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareTop;

  @NonNull
  public final ImageView ivTitleAfterName;

  @NonNull
  public final ShapeTextView liveTag;

  @NonNull
  public final FeedDetailLongTextHeader longTextHeader;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final HeadImageView roleAvatar;

  @NonNull
  public final RelativeLayout roleInfo;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SVGAImageView svgaLiving;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView textViewGameIdentifyLabel;

  @NonNull
  public final TextView textViewRole;

  @NonNull
  public final HeadImageView titleAvatar;

  @NonNull
  public final AppCompatImageView titleAvatarPrivilege;

  @NonNull
  public final ImageView titleCollect;

  @NonNull
  public final FollowBtnV2 titleFollow;

  @NonNull
  public final EllipsisTextView titleNickname;

  @NonNull
  public final ImageView titleVip;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBtnSort;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final UserHonorWidget userHonorWidget;

  @NonNull
  public final FeedDetailBottomAction vBottomAction;

  @NonNull
  public final FeedDetailFavTipsView vFavTips;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The parameter order must match the order the caller passes views in. Many parameters share a
   * type, such as the ImageView and TextView ones, so a swapped pair still compiles but wires the
   * wrong view to a field.
   */
  public ActivityFeedLongTextLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CanFeelTouchLinearLayout canFeedTouchLayout,
      CoordinatorLayout coordinatorLayout, RelativeLayout coverLayout, ImageView coverLoadingImg,
      LinearLayout coverLoadingLayout, CircleFeedCpsView cpsView, ConstraintLayout expectBackLayout,
      ImageView failImg, LinearLayout failLayout, TextView failRetry, TextView failTip,
      ItemFeedCardBackgroundView feedCardBackgroundLayout, FrameLayout frameWebVideo,
      IncentiveTaskContainer incentiveTaskContainer,
      IncludeFeedDetailLongTextContentBinding includeContent, FeedViewpagerContentBinding includePager,
      ImageView ivBack, ImageView ivBackTop, ImageView ivShare, ImageView ivShareTop,
      ImageView ivTitleAfterName, ShapeTextView liveTag, FeedDetailLongTextHeader longTextHeader,
      GLRefreshLayout refreshLayout, HeadImageView roleAvatar, RelativeLayout roleInfo,
      RelativeLayout rootRl, StatusBarView statusBar, SVGAImageView svgaLiving,
      CustomTabLayout tabLayout, TextView textViewGameIdentifyLabel, TextView textViewRole,
      HeadImageView titleAvatar, AppCompatImageView titleAvatarPrivilege, ImageView titleCollect,
      FollowBtnV2 titleFollow, EllipsisTextView titleNickname, ImageView titleVip,
      ConstraintLayout toolbar, TextView tvBtnSort, TextView tvCommentCount, TextView tvCreator,
      UserHonorWidget userHonorWidget, FeedDetailBottomAction vBottomAction,
      FeedDetailFavTipsView vFavTips, ViewFlipper viewFlipper) {
    // The language requires the super call to run before any field assignment. It passes the
    // component, root view and local field count up to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.canFeedTouchLayout = canFeedTouchLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.coverLayout = coverLayout;
    this.coverLoadingImg = coverLoadingImg;
    this.coverLoadingLayout = coverLoadingLayout;
    this.cpsView = cpsView;
    this.expectBackLayout = expectBackLayout;
    this.failImg = failImg;
    this.failLayout = failLayout;
    this.failRetry = failRetry;
    this.failTip = failTip;
    this.feedCardBackgroundLayout = feedCardBackgroundLayout;
    this.frameWebVideo = frameWebVideo;
    this.incentiveTaskContainer = incentiveTaskContainer;
    this.includeContent = includeContent;
    this.includePager = includePager;
    this.ivBack = ivBack;
    this.ivBackTop = ivBackTop;
    this.ivShare = ivShare;
    this.ivShareTop = ivShareTop;
    this.ivTitleAfterName = ivTitleAfterName;
    this.liveTag = liveTag;
    this.longTextHeader = longTextHeader;
    this.refreshLayout = refreshLayout;
    this.roleAvatar = roleAvatar;
    this.roleInfo = roleInfo;
    this.rootRl = rootRl;
    this.statusBar = statusBar;
    this.svgaLiving = svgaLiving;
    this.tabLayout = tabLayout;
    this.textViewGameIdentifyLabel = textViewGameIdentifyLabel;
    this.textViewRole = textViewRole;
    this.titleAvatar = titleAvatar;
    this.titleAvatarPrivilege = titleAvatarPrivilege;
    this.titleCollect = titleCollect;
    this.titleFollow = titleFollow;
    this.titleNickname = titleNickname;
    this.titleVip = titleVip;
    this.toolbar = toolbar;
    this.tvBtnSort = tvBtnSort;
    this.tvCommentCount = tvCommentCount;
    this.tvCreator = tvCreator;
    this.userHonorWidget = userHonorWidget;
    this.vBottomAction = vBottomAction;
    this.vFavTips = vFavTips;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Inflates with no parent view. Without a patch result, it ends in the two-argument variant,
   * which uses a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityFeedLongTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and the Class array describe this call's signature: one LayoutInflater.
    // The true flag marks the call as static, since there is no instance to pass.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
        inflater
    }, null, changeQuickRedirect, true, 28051, new Class[]{LayoutInflater.class}, ActivityFeedLongTextLayoutBinding.class);
    // The proxy result is cast without a check, so a result of another type would throw
    // ClassCastException here.
    if (proxyResult.isSupported) {
        return (ActivityFeedLongTextLayoutBinding)proxyResult.result;
    }
    // This is the default path when no proxy result is supported.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the overload to use when layout params should come from a parent. When attachToRoot is
   * true, the inflated view is also added to root.
   */
  @NonNull
  public static ActivityFeedLongTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is packed as a Byte, 1 for true and 0 for false, while the Class array still
    // names Boolean.TYPE. For example, attachToRoot true is sent as Byte 1.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
        inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)
    }, null, changeQuickRedirect, true, 28050, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityFeedLongTextLayoutBinding.class);
    if (proxyResult.isSupported) {
        return (ActivityFeedLongTextLayoutBinding)proxyResult.result;
    }
    // Forwards all three arguments unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the non-deprecated overloads, this one skips the proxy check and inflates directly.
   */
  @Deprecated
  @NonNull
  public static ActivityFeedLongTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the view is attached follows LayoutInflater's rules: it joins root only when root is
    // non-null and attachToRoot is true.
    return ViewDataBinding.<ActivityFeedLongTextLayoutBinding>inflateInternal(inflater, R.layout.activity_feed_long_text_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedLongTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back detached and no parent layout
    // params are applied to it.
    return ViewDataBinding.<ActivityFeedLongTextLayoutBinding>inflateInternal(inflater, R.layout.activity_feed_long_text_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static ActivityFeedLongTextLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
        view
    }, null, changeQuickRedirect, true, 28052, new Class[]{View.class}, ActivityFeedLongTextLayoutBinding.class);
    // As in inflate, a supported proxy result replaces the normal bind path entirely.
    if (proxyResult.isSupported) {
        return (ActivityFeedLongTextLayoutBinding)proxyResult.result;
    }
    // The default path binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant also skips the proxy check. It is what the single-argument bind falls through to.
   */
  @Deprecated
  public static ActivityFeedLongTextLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view is expected to come from. The
    // returned ViewDataBinding is then cast to this type.
    return (ActivityFeedLongTextLayoutBinding)bind(component, view, R.layout.activity_feed_long_text_layout);
  }
}
