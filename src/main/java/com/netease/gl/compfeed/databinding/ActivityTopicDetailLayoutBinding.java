/*
 * Holds one final reference per view of the activity_topic_detail_layout layout, plus two nested
 * bindings for its included sub-layouts, and offers static inflate and bind entry points that
 * create or find that binding. The three non-deprecated entry points first ask PatchProxy.proxy
 * whether a redirect handles the call; when the result reports isSupported, its result is returned
 * as is. Otherwise each delegates to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and only those overloads reach ViewDataBinding. The class
 * is abstract, so a concrete subclass supplies the views and the binding logic through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.compfeed.widget.refresh.GLPersonRefreshLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

@SuppressWarnings("unchecked")
public abstract class ActivityTopicDetailLayoutBinding extends ViewDataBinding {
  /**
   * Static and never assigned in this class, so it starts as null by Java default; it is handed to
   * every PatchProxy.proxy call here, but the deprecated overloads never consult it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final AppCompatImageView blurBg;

  @NonNull
  public final View blurBgCover;

  @NonNull
  public final AppCompatImageView blurBgShape;

  @NonNull
  public final TextView customTitle;

  /**
   * A nested binding for an included layout rather than a View; its own view fields are reached
   * through this object.
   */
  @NonNull
  public final IncludeTopicHeadLayoutBinding includeTopicHeadLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTopicMore;

  @NonNull
  public final PostEntranceView joinTopic;

  @NonNull
  public final GLPersonRefreshLayout refreshLayout;

  /**
   * Also a nested binding, not a View, for the included feed pager layout.
   */
  @NonNull
  public final IncludeViewpagerContentNestScrollingFeedBinding scrollPager;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final RelativeLayout tabRoot;

  @NonNull
  public final RelativeLayout titleFollowLayout;

  @NonNull
  public final View titleFollowView;

  @NonNull
  public final View titleFollowedView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView topicBgTip;

  @NonNull
  public final ListItemLoadWidget topicEmptyView;

  @NonNull
  public final TextView tvGlogTips;

  /**
   * Parameters follow the alphabetical order of the field names and are simply stored;
   * _localFieldCount is the number of observed child bindings the subclass reports (the Impl
   * passes 2).
   */
  public ActivityTopicDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Toolbar appToolbar, AppCompatImageView blurBg,
      View blurBgCover, AppCompatImageView blurBgShape, TextView customTitle,
      IncludeTopicHeadLayoutBinding includeTopicHeadLayout, ImageView ivBack,
      AppCompatImageView ivTopicMore, PostEntranceView joinTopic,
      GLPersonRefreshLayout refreshLayout, IncludeViewpagerContentNestScrollingFeedBinding scrollPager,
      CustomTabLayout tabLayout, RelativeLayout tabRoot, RelativeLayout titleFollowLayout,
      View titleFollowView, View titleFollowedView, CollapsingToolbarLayout toolbarLayout,
      TextView topicBgTip, ListItemLoadWidget topicEmptyView, TextView tvGlogTips) {
    // The base class receives the component, root and count before any field is assigned, so it
    // must not read these fields during its own construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appToolbar = appToolbar;
    this.blurBg = blurBg;
    this.blurBgCover = blurBgCover;
    this.blurBgShape = blurBgShape;
    this.customTitle = customTitle;
    this.includeTopicHeadLayout = includeTopicHeadLayout;
    this.ivBack = ivBack;
    this.ivTopicMore = ivTopicMore;
    this.joinTopic = joinTopic;
    this.refreshLayout = refreshLayout;
    this.scrollPager = scrollPager;
    this.tabLayout = tabLayout;
    this.tabRoot = tabRoot;
    this.titleFollowLayout = titleFollowLayout;
    this.titleFollowView = titleFollowView;
    this.titleFollowedView = titleFollowedView;
    this.toolbarLayout = toolbarLayout;
    this.topicBgTip = topicBgTip;
    this.topicEmptyView = topicEmptyView;
    this.tvGlogTips = tvGlogTips;
  }

  @NonNull
  public static ActivityTopicDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // If a redirect is installed and handles this call, its result replaces normal inflation;
    // otherwise inflation falls through to the deprecated overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23726, new Class[]{LayoutInflater.class}, ActivityTopicDetailLayoutBinding.class);
    if (result.isSupported){
       return (ActivityTopicDetailLayoutBinding) result.result;
    } else {
       // The result is not attached to any parent, because this path ends with parent null and
       // attachToParent false.
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ActivityTopicDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte holding 1 or 0 in the argument array, while the signature
    // array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 23725, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityTopicDetailLayoutBinding.class);
    if (result.isSupported){
       return (ActivityTopicDetailLayoutBinding) result.result;
    } else {
       // When attachToParent is true, the inflated root is added to parent; parent may be null
       // only when nothing is to be attached.
       return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ActivityTopicDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_topic_detail_layout and returns the binding
    // created for its root; the cast comes from the explicit type argument.
    return ViewDataBinding.<ActivityTopicDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_topic_detail_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTopicDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent null and attachToParent false.
    return ViewDataBinding.<ActivityTopicDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_topic_detail_layout, null, false, component);
  }

  public static ActivityTopicDetailLayoutBinding bind(@NonNull View view) {
    // Redirect check as in the inflate methods; when not handled, binding uses the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 23727, new Class[]{View.class}, ActivityTopicDetailLayoutBinding.class);
    if (result.isSupported){
       return (ActivityTopicDetailLayoutBinding) result.result;
    } else {
       return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ActivityTopicDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from
    // activity_topic_detail_layout, then casts it to this type.
    return (ActivityTopicDetailLayoutBinding)bind(component, view, R.layout.activity_topic_detail_layout);
  }
}
