/*
 * Holds one final reference per view of the activity_u5_map_detail layout and provides the static
 * factories that inflate that layout or attach to an already inflated view. The instance side is
 * only storage: the constructor copies each view argument into a field of the same name, and a
 * concrete subclass decides which views it passes. The static side is a chain. inflate(inflater),
 * inflate(inflater, parent, attach) and bind(view) each first give PatchProxy.proxy the chance to
 * return a handled result, then call a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and that overload alone calls ViewDataBinding. Unlike the
 * topic detail binding, this one declares no nested bindings for included layouts.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.catalog.u5party.view.MapDetailInfoView;
import com.netease.gl.compfeed.creation.catalog.u5party.view.MapDetailMediaView;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollRelativeLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityU5MapDetailBinding extends ViewDataBinding {
  /**
   * Static and never assigned in this class, so it is null by default; it is passed to the three
   * redirect checks below and ignored by the deprecated overloads.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RoundClipRelativeLayout contentLayout;

  @NonNull
  public final Space defaultSpace;

  @NonNull
  public final FrameLayout flLoadingLayout;

  @NonNull
  public final MapDetailInfoView headerInfoView;

  @NonNull
  public final NestedScrollLinearLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final View ivToolBg;

  @NonNull
  public final NestedScrollFrameLayout ivTouchBar;

  @NonNull
  public final ImageView ivTrialPlay;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final MapDetailMediaView mediaView;

  @NonNull
  public final PostEntranceView post;

  @NonNull
  public final GlNestedParentLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLayoutForTransform;

  @NonNull
  public final RelativeLayout rlToolContent;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final NestedScrollRelativeLayout tabLy;

  @NonNull
  public final RelativeLayout toolLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BaseViewPager viewPager;

  /**
   * Arguments are in the alphabetical order of the field names, so a subclass must pass each view
   * in exactly this position; _localFieldCount goes straight to the base class.
   */
  public ActivityU5MapDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundClipRelativeLayout contentLayout, Space defaultSpace,
      FrameLayout flLoadingLayout, MapDetailInfoView headerInfoView,
      NestedScrollLinearLayout headerLayout, ImageView ivBack, ImageView ivLoadingBack,
      ImageView ivShare, View ivToolBg, NestedScrollFrameLayout ivTouchBar, ImageView ivTrialPlay,
      ListItemLoadWidget loadWidget, MapDetailMediaView mediaView, PostEntranceView post,
      GlNestedParentLayout refreshLayout, RelativeLayout rlLayoutForTransform,
      RelativeLayout rlToolContent, StatusBarView statusBar, CustomTabLayout tabLayout,
      NestedScrollRelativeLayout tabLy, RelativeLayout toolLayout, TextView tvTitle,
      BaseViewPager viewPager) {
    // The base class stores the component, root and count before any field below is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.defaultSpace = defaultSpace;
    this.flLoadingLayout = flLoadingLayout;
    this.headerInfoView = headerInfoView;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.ivLoadingBack = ivLoadingBack;
    this.ivShare = ivShare;
    this.ivToolBg = ivToolBg;
    this.ivTouchBar = ivTouchBar;
    this.ivTrialPlay = ivTrialPlay;
    this.loadWidget = loadWidget;
    this.mediaView = mediaView;
    this.post = post;
    this.refreshLayout = refreshLayout;
    this.rlLayoutForTransform = rlLayoutForTransform;
    this.rlToolContent = rlToolContent;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tabLy = tabLy;
    this.toolLayout = toolLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityU5MapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A handled redirect result is cast and returned, and inflation is skipped entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23742, new Class[]{LayoutInflater.class}, ActivityU5MapDetailBinding.class);
    if (result.isSupported){
       return (ActivityU5MapDetailBinding) result.result;
    } else {
       // Ends with parent null and attachToParent false, so the returned root is not attached to
       // anything.
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ActivityU5MapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels as a Byte of 1 or 0 in the argument array, while the signature array
    // declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 23741, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityU5MapDetailBinding.class);
    if (result.isSupported){
       return (ActivityU5MapDetailBinding) result.result;
    } else {
       // Passes parent and attachToParent through unchanged, together with the default component.
       return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ActivityU5MapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_u5_map_detail, optionally adds it to parent, and
    // returns the binding created for its root, typed by the explicit type argument.
    return ViewDataBinding.<ActivityU5MapDetailBinding>inflateInternal(inflater, R.layout.activity_u5_map_detail, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityU5MapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityU5MapDetailBinding>inflateInternal(inflater, R.layout.activity_u5_map_detail, null, false, component);
  }

  public static ActivityU5MapDetailBinding bind(@NonNull View view) {
    // Same redirect check as inflate; when it is not handled, lookup continues with the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 23743, new Class[]{View.class}, ActivityU5MapDetailBinding.class);
    if (result.isSupported){
       return (ActivityU5MapDetailBinding) result.result;
    } else {
       return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ActivityU5MapDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_u5_map_detail, cast to this
    // type.
    return (ActivityU5MapDetailBinding)bind(component, view, R.layout.activity_u5_map_detail);
  }
}
