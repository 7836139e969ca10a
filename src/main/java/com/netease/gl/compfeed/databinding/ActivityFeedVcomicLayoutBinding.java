/*
 * Holds typed references to the views of the activity_feed_vcomic_layout layout and offers static
 * entry points that either bind an existing view or inflate the layout. Each public bind and
 * inflate overload first hands its arguments to PatchProxy together with the static
 * changeQuickRedirect field, and returns the proxy's result when it is reported as supported.
 * Otherwise the overload falls through to a deprecated one that takes DataBindingUtil's default
 * component, and that one passes the layout id to ViewDataBinding's bind or inflateInternal
 * helper. The concrete subclass locates the inflated views and passes them to the constructor,
 * which stores each one in a final field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.view.CanFeelTouchLinearLayout;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ActivityFeedVcomicLayoutBinding extends ViewDataBinding {
  /**
   * Static, so one value is shared by every instance and every static entry point below, and it is
   * passed unchanged to each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CanFeelTouchLinearLayout canFeedTouchLayout;

  @NonNull
  public final CenterDrawableTextView commentBtn;

  @NonNull
  public final TextView commentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final ImageView coverLoadingImg;

  @NonNull
  public final LinearLayout coverLoadingLayout;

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

  /**
   * Unlike its neighbours, this field holds the nested binding of an included layout rather than a
   * view, so the views of that layout are reached through this object.
   */
  @NonNull
  public final FeedViewpagerContentBinding includePager;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTitleAfterName;

  @NonNull
  public final LinearLayout layoutComicContain;

  @NonNull
  public final CenterDrawableTextView likeBtn;

  @NonNull
  public final FeedDetailShareBar shareBar;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final CenterDrawableTextView textBtn;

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
  public final TextView titleSource;

  @NonNull
  public final ImageView titleVip;

  @NonNull
  public final LinearLayout toolBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final CenterDrawableTextView transmitBtn;

  @NonNull
  public final UserHonorWidget userHonorWidget;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable local fields this binding
   * tracks; the view arguments are copied straight into the fields of the same name, so a caller
   * must pass them in exactly this parameter order.
   */
  public ActivityFeedVcomicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CanFeelTouchLinearLayout canFeedTouchLayout,
      CenterDrawableTextView commentBtn, TextView commentLayout,
      CoordinatorLayout coordinatorLayout, RelativeLayout coverLayout,
      ImageView coverLoadingImg, LinearLayout coverLoadingLayout, ImageView failImg,
      LinearLayout failLayout, TextView failRetry, TextView failTip,
      ItemFeedCardBackgroundView feedCardBackgroundLayout,
      FeedViewpagerContentBinding includePager, LinearLayout infoLayout, ImageView ivBack,
      ImageView ivMore, ImageView ivTitleAfterName, LinearLayout layoutComicContain,
      CenterDrawableTextView likeBtn, FeedDetailShareBar shareBar, StatusBarView statusBar,
      CustomTabLayout tabLayout, CenterDrawableTextView textBtn, HeadImageView titleAvatar,
      AppCompatImageView titleAvatarPrivilege, ImageView titleCollect, FollowBtnV2 titleFollow,
      EllipsisTextView titleNickname, TextView titleSource, ImageView titleVip,
      LinearLayout toolBtn, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      CenterDrawableTextView transmitBtn, UserHonorWidget userHonorWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.canFeedTouchLayout = canFeedTouchLayout;
    this.commentBtn = commentBtn;
    this.commentLayout = commentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.coverLayout = coverLayout;
    this.coverLoadingImg = coverLoadingImg;
    this.coverLoadingLayout = coverLoadingLayout;
    this.failImg = failImg;
    this.failLayout = failLayout;
    this.failRetry = failRetry;
    this.failTip = failTip;
    this.feedCardBackgroundLayout = feedCardBackgroundLayout;
    this.includePager = includePager;
    this.infoLayout = infoLayout;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivTitleAfterName = ivTitleAfterName;
    this.layoutComicContain = layoutComicContain;
    this.likeBtn = likeBtn;
    this.shareBar = shareBar;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.textBtn = textBtn;
    this.titleAvatar = titleAvatar;
    this.titleAvatarPrivilege = titleAvatarPrivilege;
    this.titleCollect = titleCollect;
    this.titleFollow = titleFollow;
    this.titleNickname = titleNickname;
    this.titleSource = titleSource;
    this.titleVip = titleVip;
    this.toolBtn = toolBtn;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.transmitBtn = transmitBtn;
    this.userHonorWidget = userHonorWidget;
  }

  public static ActivityFeedVcomicLayoutBinding bind(@NonNull View view) {
    // argTypes and the argument array describe this overload's signature to the proxy; the integer
    // constant passed with them differs for each method in this class.
    Class[] argTypes = {View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28064,
        argTypes, ActivityFeedVcomicLayoutBinding.class);
    // When the proxy reports the call as supported, its result is cast and returned, and the
    // default binding path is skipped entirely.
    if (result.isSupported) {
      return (ActivityFeedVcomicLayoutBinding) result.result;
    }
    // Otherwise the view is bound with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedVcomicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's resource id to ViewDataBinding's bind helper, which picks the concrete
    // binding class for that layout; the result is then cast to this type.
    return (ActivityFeedVcomicLayoutBinding)bind(component, view, R.layout.activity_feed_vcomic_layout);
  }

  @NonNull
  public static ActivityFeedVcomicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same proxy check as in bind, using this method's own constant.
    Class[] argTypes = {LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28063,
        argTypes, ActivityFeedVcomicLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityFeedVcomicLayoutBinding) result.result;
    }
    // Falls through to the deprecated two-argument overload, which inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedVcomicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    // The boolean is boxed as a Byte for the proxy, 1 for true and 0 for false, while argTypes
    // records its type as boolean.class.
    Object[] argValues = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
    PatchProxyResult result = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 28062,
        argTypes, ActivityFeedVcomicLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityFeedVcomicLayoutBinding) result.result;
    }
    // Adds the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedVcomicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id, attaches the result to root only when attachToRoot
    // is true, and binds the resulting views with the given component.
    return (ActivityFeedVcomicLayoutBinding)inflateInternal(inflater, R.layout.activity_feed_vcomic_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedVcomicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned binding's root view without a
    // parent, so it must be attached or set as content by the caller.
    return (ActivityFeedVcomicLayoutBinding)inflateInternal(inflater, R.layout.activity_feed_vcomic_layout, null, false, component);
  }
}
