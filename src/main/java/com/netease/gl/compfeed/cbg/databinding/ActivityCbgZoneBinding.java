/*
 * Declares the typed binding for the activity_cbg_zone layout: thirteen view references fixed at
 * construction, plus static bind and inflate helpers that return this type. The three
 * non-deprecated helpers each check PatchProxy.proxy first, then forward to a deprecated overload
 * with DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.bind or
 * inflateInternal with R.layout.activity_cbg_zone and cast the result. The type is abstract, so a
 * subclass supplies the views and the binding logic.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

public abstract class ActivityCbgZoneBinding extends ViewDataBinding {
  /**
   * Read by each PatchProxy.proxy call here; when the returned result has isSupported set, the
   * helper returns that result and skips its own forwarding.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Each view field is public final and assigned once in the constructor, so callers reach layout
   * views directly; the subclass passes them from its mapped views.
   */
  @NonNull
  public final RecyclerView headerLayout;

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

  public ActivityCbgZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView headerLayout, ListItemLoadWidget loadWidget, PostEntranceView postEntrance,
      RefreshHeadView refreshHead, GlNestedParentLayout refreshLayout,
      RelativeLayout rlLayoutForTransform, FrameLayout scrollLayout, StatusBarView statusBar,
      CustomTabLayout tabLayout, NestedScrollFrameLayout tabLy, Toolbar toolbar, TextView tvTitle,
      BaseViewPager viewPagerFeed) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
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

  @Deprecated
  public static ActivityCbgZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the runtime returns this type for R.layout.activity_cbg_zone, so
    // the view must come from that layout.
    return (ActivityCbgZoneBinding)bind(component, view, R.layout.activity_cbg_zone);
  }

  public static ActivityCbgZoneBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14611, new Class[]{View.class}, ActivityCbgZoneBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityCbgZoneBinding) proxyResult.result;
    }
    // Uses the process-wide default component, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCbgZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and binds it, so parent and attachToParent work
    // as in LayoutInflater.inflate.
    return (ActivityCbgZoneBinding)inflateInternal(inflater, R.layout.activity_cbg_zone, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCbgZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object argument
    // array, while the Class array still declares Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14609, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityCbgZoneBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityCbgZoneBinding) proxyResult.result;
    }
    // Forwards with the default component so patched and unpatched paths share the deprecated
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCbgZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the root detached and without layout params
    // from any parent.
    return (ActivityCbgZoneBinding)inflateInternal(inflater, R.layout.activity_cbg_zone, null, false, component);
  }

  @NonNull
  public static ActivityCbgZoneBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14610, new Class[]{LayoutInflater.class}, ActivityCbgZoneBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityCbgZoneBinding) proxyResult.result;
    }
    // Same forwarding as the other helpers, landing in the parentless inflate above.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
