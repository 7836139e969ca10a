/*
 * Holds typed references to the views of the fragment_group_detail layout in twenty-one final
 * fields, each filled once by the constructor. The root view is not one of these fields. inflate
 * creates a new tree from the layout, and bind attaches to a tree that already exists. Each
 * non-deprecated entry point first asks PatchProxy, through the shared changeQuickRedirect field,
 * whether a replacement handles the call. If none does, it forwards to a deprecated overload with
 * DataBindingUtil's default component, which then reaches ViewDataBinding with
 * R.layout.fragment_group_detail.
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
import com.netease.gl.compfeed.group.view.GroupPageHeaderLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

/**
 * Data binding for the layout <code>fragment_group_detail.xml</code>.
 */
public abstract class FragmentGroupDetailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final GroupPageHeaderLayout groupHeader;

  @NonNull
  public final NestedScrollFrameLayout headerLayout;

  /**
   * Declared as a TextView, so callers get text methods on it rather than image methods.
   */
  @NonNull
  public final TextView ivExpand;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivToolBg;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final PostEntranceView post;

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
  public final RelativeLayout toolLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BaseViewPager viewPagerFeed;

  /**
   * Takes every view already cast by the subclass in this parameter order and stores it;
   * _localFieldCount is forwarded to ViewDataBinding, and 0 is passed because no observable fields
   * exist.
   */
  public FragmentGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backgroundLayout, RelativeLayout contentLayout, GroupPageHeaderLayout groupHeader,
      NestedScrollFrameLayout headerLayout, TextView ivExpand, ImageView ivHeaderBg, ImageView ivMore,
      ImageView ivToolBg, ListItemLoadWidget loadWidget, PostEntranceView post,
      RefreshHeadView refreshHead, GlNestedParentLayout refreshLayout,
      RelativeLayout rlLayoutForTransform, FrameLayout scrollLayout, StatusBarView statusBar,
      CustomTabLayout tabLayout, NestedScrollFrameLayout tabLy, RelativeLayout toolLayout,
      Toolbar toolbar, TextView tvTitle, BaseViewPager viewPagerFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.contentLayout = contentLayout;
    this.groupHeader = groupHeader;
    this.headerLayout = headerLayout;
    this.ivExpand = ivExpand;
    this.ivHeaderBg = ivHeaderBg;
    this.ivMore = ivMore;
    this.ivToolBg = ivToolBg;
    this.loadWidget = loadWidget;
    this.post = post;
    this.refreshHead = refreshHead;
    this.refreshLayout = refreshLayout;
    this.rlLayoutForTransform = rlLayoutForTransform;
    this.scrollLayout = scrollLayout;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tabLy = tabLy;
    this.toolLayout = toolLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPagerFeed = viewPagerFeed;
  }

  /**
   * Static and read by every PatchProxy.proxy call here; its contents decide whether a replacement
   * answers a call in place of the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The patch dispatcher receives the flag as a Byte
    Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // Arguments and their declared types travel as parallel arrays so the matching overload can be
    // identified; the target is null because the method is static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 28822, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGroupDetailBinding.class);
    // When a replacement already returned a binding, it is used as is and the layout is not
    // inflated again.
    if (result.isSupported) {
      return (FragmentGroupDetailBinding) result.result;
    }
    // Normal path, using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28823, new Class[]{LayoutInflater.class}, FragmentGroupDetailBinding.class);
    if (result.isSupported) {
      return (FragmentGroupDetailBinding) result.result;
    }
    // Equivalent to the three-argument form called with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false keeps it detached and uses root, when
    // present, only for the top view's layout parameters.
    return ViewDataBinding.<FragmentGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_group_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the tree stays detached and its top view receives no parent layout
    // parameters.
    return ViewDataBinding.<FragmentGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_group_detail, null, false, component);
  }

  /**
   * Does not inflate anything; the view passed in must be the root of a tree built from
   * fragment_group_detail for the binding lookup to succeed.
   */
  public static FragmentGroupDetailBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28824, new Class[]{View.class}, FragmentGroupDetailBinding.class);
    if (result.isSupported) {
      return (FragmentGroupDetailBinding) result.result;
    }
    // Falls through to the deprecated form with the default component once no replacement handled
    // the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method looks the binding up by layout id and returns ViewDataBinding, so the result
    // is cast to this type.
    return (FragmentGroupDetailBinding)bind(component, view, R.layout.fragment_group_detail);
  }
}
