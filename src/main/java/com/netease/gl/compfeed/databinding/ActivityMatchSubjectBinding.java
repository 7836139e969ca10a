/*
 * Holds typed references to the views of the activity_match_subject layout and offers static ways
 * to bind an inflated tree or inflate a new one. The three public overloads each give PatchProxy
 * the first chance to supply a result through changeQuickRedirect. Otherwise they add
 * DataBindingUtil's default component and delegate to a deprecated overload, which passes
 * R.layout.activity_match_subject to ViewDataBinding's bind or inflateInternal. Unlike the luck
 * bag binding, this class has no public field for the root view; the subclass keeps the root
 * privately. Fields are set only in the constructor, in the order ActivityMatchSubjectBindingImpl
 * supplies them.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.compfeed.match.MatchSubjectHeaderLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.CircleImageView;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

public abstract class ActivityMatchSubjectBinding extends ViewDataBinding {

  /**
   * Shared by all instances; each public factory below passes it to PatchProxy and returns the
   * proxy result only when isSupported is true.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final MatchSubjectHeaderLayout headerLayout;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final ImageView ivToolBg;

  @NonNull
  public final ImageView ivToolBgMask;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final PostEntranceView postEntrance;

  @NonNull
  public final RefreshHeadView refreshHead;

  @NonNull
  public final GlNestedParentLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLayoutForTransform;

  @NonNull
  public final FrameLayout scrollLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final NestedScrollFrameLayout tabLy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BaseViewPager viewPagerFeed;

  /**
   * All fields are final and assigned only here, and the subclass passes 0 local fields. Several
   * parameters share a type: two ImageViews, two RelativeLayouts and the TextView. Swapping any of
   * them would still compile but would bind the wrong view, so the order must match the slots the
   * subclass casts.
   */
  public ActivityMatchSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, MatchSubjectHeaderLayout headerLayout, CircleImageView ivLogo,
      ImageView ivToolBg, ImageView ivToolBgMask, ListItemLoadWidget loadWidget,
      PostEntranceView postEntrance, RefreshHeadView refreshHead,
      GlNestedParentLayout refreshLayout, RelativeLayout rlLayoutForTransform,
      FrameLayout scrollLayout, StatusBarView statusBar, CustomTabLayout tabLayout,
      NestedScrollFrameLayout tabLy, Toolbar toolbar, TextView tvTitle,
      BaseViewPager viewPagerFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.ivLogo = ivLogo;
    this.ivToolBg = ivToolBg;
    this.ivToolBgMask = ivToolBgMask;
    this.loadWidget = loadWidget;
    this.postEntrance = postEntrance;
    this.refreshHead = refreshHead;
    this.refreshLayout = refreshLayout;
    this.rlLayoutForTransform = rlLayoutForTransform;
    this.scrollLayout = scrollLayout;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tabLy = tabLy;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPagerFeed = viewPagerFeed;
  }

  /**
   * Finds or creates the binding for a view inflated from activity_match_subject, with the default
   * component, unless a patch answers first.
   */
  public static ActivityMatchSubjectBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28132, new Class[]{View.class}, ActivityMatchSubjectBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityMatchSubjectBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatchSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout id.
    return (ActivityMatchSubjectBinding)bind(component, view, R.layout.activity_match_subject);
  }

  /**
   * Inflates with no parent by way of the component overload below.
   */
  @NonNull
  public static ActivityMatchSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28131, new Class[]{LayoutInflater.class}, ActivityMatchSubjectBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityMatchSubjectBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it supplies layout params, and it receives the new tree only if
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityMatchSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch proxy receives the boolean flag boxed as a Byte
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28130, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityMatchSubjectBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityMatchSubjectBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMatchSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the view tree and its binding in one step. The layout id chosen here
    // fixes which binding class is returned, which is what lets the cast succeed.
    return (ActivityMatchSubjectBinding)inflateInternal(inflater, R.layout.activity_match_subject, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMatchSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated tree detached; the caller must add getRoot() to a
    // parent itself.
    return (ActivityMatchSubjectBinding)inflateInternal(inflater, R.layout.activity_match_subject, null, false, component);
  }
}
