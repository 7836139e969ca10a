/*
 * Holds references to the views of the include_topic_head_layout layout and provides static
 * factories that either inflate that layout or attach to a view that already exists. Each public
 * inflate and bind entry point first asks PatchProxy, passing changeQuickRedirect, whether it can
 * supply the result. Only when that result is not supported does the call fall through to a
 * deprecated overload. That overload adds DataBindingUtil's default component and delegates to
 * ViewDataBinding's inflateInternal or bind. The class is abstract, so a subclass supplies the
 * views to the constructor and does the rebinding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;
import com.netease.gl.service.base.widget.FollowBtnV2;

public abstract class IncludeTopicHeadLayoutBinding extends ViewDataBinding {
  /**
   * This static is shared by every instance and every factory in this class. Each PatchProxy.proxy
   * call reads it, and a factory uses the proxied result only when isSupported is true.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Every view field is final and assigned only in the constructor, so each one keeps the view
   * instance that was found when the binding was created.
   */
  @NonNull
  public final ConstraintLayout appendLayout;

  @NonNull
  public final TextView columnUpdateTime;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flHeadView;

  @NonNull
  public final FollowBtnV2 followView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ImageView ivLiveCover;

  @NonNull
  public final ImageView ivLiveIcon;

  @NonNull
  public final ImageView ivManagerFirst;

  @NonNull
  public final ImageView ivManagerSecond;

  @NonNull
  public final ImageView ivManagerThird;

  @NonNull
  public final LinearLayout layoutTopicManager;

  @NonNull
  public final View open;

  @NonNull
  public final LinearLayout pushBgLayout;

  @NonNull
  public final RelativeLayout pushLayout;

  @NonNull
  public final ImageView pushNoticeIv;

  @NonNull
  public final LinearLayout relatedLayout;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final RelativeLayout relatedLiveIngLayout;

  @NonNull
  public final LinearLayout relatedLiveLayout;

  @NonNull
  public final AppCompatTextView relatedTitle;

  @NonNull
  public final LinearLayout tempLayout;

  @NonNull
  public final RelativeLayout topicDetailContent;

  @NonNull
  public final TextView topicIconTip;

  @NonNull
  public final ImageView topicImg;

  @NonNull
  public final ExpandableTextViewCompat topicInfo;

  @NonNull
  public final AppCompatTextView topicName;

  @NonNull
  public final TextView tvEnterCircle;

  @NonNull
  public final AppCompatTextView tvOpenPushTip;

  @NonNull
  public final AppCompatTextView tvRelatedLiveIngTitle;

  @NonNull
  public final AppCompatTextView tvRelatedLiveTitle;

  @NonNull
  public final TextView tvTopicManagerApply;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vPlaceholder;

  /**
   * The parameters follow the field declaration order, and the subclass passes its array slots in
   * that same order. Swapping two parameters of the same type, such as ivManagerFirst and
   * ivManagerSecond, still compiles but stores the wrong view in each field. _localFieldCount is
   * the number of observable fields that the subclass watches.
   */
  public IncludeTopicHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appendLayout, TextView columnUpdateTime, View divider,
      FrameLayout flHeadView, FollowBtnV2 followView, RelativeLayout infoLayout,
      ImageView ivLiveCover, ImageView ivLiveIcon, ImageView ivManagerFirst,
      ImageView ivManagerSecond, ImageView ivManagerThird, LinearLayout layoutTopicManager,
      View open, LinearLayout pushBgLayout, RelativeLayout pushLayout, ImageView pushNoticeIv,
      LinearLayout relatedLayout, RecyclerView relatedList, RelativeLayout relatedLiveIngLayout,
      LinearLayout relatedLiveLayout, AppCompatTextView relatedTitle, LinearLayout tempLayout,
      RelativeLayout topicDetailContent, TextView topicIconTip, ImageView topicImg,
      ExpandableTextViewCompat topicInfo, AppCompatTextView topicName, TextView tvEnterCircle,
      AppCompatTextView tvOpenPushTip, AppCompatTextView tvRelatedLiveIngTitle,
      AppCompatTextView tvRelatedLiveTitle, TextView tvTopicManagerApply, View vDivider,
      View vPlaceholder) {
    // The super call must come first, because it records the component, the root view and the
    // local field count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appendLayout = appendLayout;
    this.columnUpdateTime = columnUpdateTime;
    this.divider = divider;
    this.flHeadView = flHeadView;
    this.followView = followView;
    this.infoLayout = infoLayout;
    this.ivLiveCover = ivLiveCover;
    this.ivLiveIcon = ivLiveIcon;
    this.ivManagerFirst = ivManagerFirst;
    this.ivManagerSecond = ivManagerSecond;
    this.ivManagerThird = ivManagerThird;
    this.layoutTopicManager = layoutTopicManager;
    this.open = open;
    this.pushBgLayout = pushBgLayout;
    this.pushLayout = pushLayout;
    this.pushNoticeIv = pushNoticeIv;
    this.relatedLayout = relatedLayout;
    this.relatedList = relatedList;
    this.relatedLiveIngLayout = relatedLiveIngLayout;
    this.relatedLiveLayout = relatedLiveLayout;
    this.relatedTitle = relatedTitle;
    this.tempLayout = tempLayout;
    this.topicDetailContent = topicDetailContent;
    this.topicIconTip = topicIconTip;
    this.topicImg = topicImg;
    this.topicInfo = topicInfo;
    this.topicName = topicName;
    this.tvEnterCircle = tvEnterCircle;
    this.tvOpenPushTip = tvOpenPushTip;
    this.tvRelatedLiveIngTitle = tvRelatedLiveIngTitle;
    this.tvRelatedLiveTitle = tvRelatedLiveTitle;
    this.tvTopicManagerApply = tvTopicManagerApply;
    this.vDivider = vDivider;
    this.vPlaceholder = vPlaceholder;
  }

  /**
   * If the proxy declines, this delegates with the default component. A non-null root with
   * attachToRoot true adds the inflated layout to root. A null root attaches nothing.
   */
  @NonNull
  public static IncludeTopicHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch proxy receives the boolean argument boxed as a Byte
    Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The value array and the Class array run in parallel, one entry per parameter. This call
    // passes null where instance methods pass this, because a static factory has no receiver.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 29745, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeTopicHeadLayoutBinding.class);
    // The cast assumes the proxied result is an IncludeTopicHeadLayoutBinding, and a result of any
    // other type would throw ClassCastException here.
    return proxyResult.isSupported ? (IncludeTopicHeadLayoutBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null. inflateInternal inflates R.layout.include_topic_head_layout and
   * returns the binding built for its root view.
   */
  @Deprecated
  @NonNull
  public static IncludeTopicHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeTopicHeadLayoutBinding>inflateInternal(inflater, R.layout.include_topic_head_layout, root, attachToRoot, component);
  }

  /**
   * This overload inflates with no parent, so the new layout is detached and its root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static IncludeTopicHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29746, new Class[]{LayoutInflater.class}, IncludeTopicHeadLayoutBinding.class);
    return proxyResult.isSupported ? (IncludeTopicHeadLayoutBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeTopicHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives the same detached result as the three-argument
    // form called as inflate(inflater, null, false).
    return ViewDataBinding.<IncludeTopicHeadLayoutBinding>inflateInternal(inflater, R.layout.include_topic_head_layout, null, false, component);
  }

  /**
   * The view should be the root of an already-inflated include_topic_head_layout. No new views are
   * created, and the binding simply wraps the existing hierarchy.
   */
  public static IncludeTopicHeadLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29747, new Class[]{View.class}, IncludeTopicHeadLayoutBinding.class);
    return proxyResult.isSupported ? (IncludeTopicHeadLayoutBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTopicHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding type is built for the view, and the cast
    // narrows the general binding that comes back.
    return (IncludeTopicHeadLayoutBinding)bind(component, view, R.layout.include_topic_head_layout);
  }
}
