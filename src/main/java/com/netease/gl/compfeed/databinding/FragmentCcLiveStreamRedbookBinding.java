/*
 * Binding for the fragment_cc_live_stream_redbook layout that exposes its twelve views as public
 * final fields. The static inflate and bind factories first ask PatchProxy, with this class's
 * changeQuickRedirect, whether a patch takes the call; if it does, that result is returned.
 * Otherwise they fall through to the deprecated overloads with DataBindingUtil's default
 * component. Those overloads hand the layout id to ViewDataBinding's inflateInternal or bind,
 * which produce a binding for that layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cclive.widget.LiveStreamCarouselBanner;
import com.netease.gl.compfeed.cclive.widget.LiveStreamMultiTabView;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public abstract class FragmentCcLiveStreamRedbookBinding extends ViewDataBinding {
  /**
   * Read by every PatchProxy.proxy call in the static factories, so a patch can take over a call
   * before the default path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CustomTabLayout customTabLayout;

  @NonNull
  public final NestedScrollLinearLayout headerLayout;

  @NonNull
  public final LiveStreamCarouselBanner liveStreamCarouselBanner;

  @NonNull
  public final LiveStreamMultiTabView liveStreamMultiTab;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final ArrowRefreshHeadView refreshHead;

  /**
   * In the shown subclass this field is filled from bindings slot 0, the root of the layout,
   * rather than from an id lookup.
   */
  @NonNull
  public final GlNestedParentLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLayoutForTransform;

  @NonNull
  public final FrameLayout scrollLayout;

  @NonNull
  public final NestedScrollLinearLayout tabFl;

  @NonNull
  public final HomeViewPager viewpager;

  public FragmentCcLiveStreamRedbookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentLayout, CustomTabLayout customTabLayout,
      NestedScrollLinearLayout headerLayout, LiveStreamCarouselBanner liveStreamCarouselBanner,
      LiveStreamMultiTabView liveStreamMultiTab, ListItemLoadWidget loadWidget,
      ArrowRefreshHeadView refreshHead, GlNestedParentLayout refreshLayout,
      RelativeLayout rlLayoutForTransform, FrameLayout scrollLayout,
      NestedScrollLinearLayout tabFl, HomeViewPager viewpager) {
    // Records the component, the root view and the count of observed local fields; the shown
    // subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.customTabLayout = customTabLayout;
    this.headerLayout = headerLayout;
    this.liveStreamCarouselBanner = liveStreamCarouselBanner;
    this.liveStreamMultiTab = liveStreamMultiTab;
    this.loadWidget = loadWidget;
    this.refreshHead = refreshHead;
    this.refreshLayout = refreshLayout;
    this.rlLayoutForTransform = rlLayoutForTransform;
    this.scrollLayout = scrollLayout;
    this.tabFl = tabFl;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentCcLiveStreamRedbookBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argsType = new Class[]{LayoutInflater.class};
    Object[] argsValue = new Object[]{inflater};
    // The target is null because the factory is static; when the patch reports isSupported, its
    // result is cast and returned and no inflation happens.
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28536,argsType,FragmentCcLiveStreamRedbookBinding.class);
    if (proxyResult.isSupported){
      return (FragmentCcLiveStreamRedbookBinding) proxyResult.result;
    }
    // Without a patch, the view is inflated with no parent, so the root's layout params are left
    // for the caller to supply when it attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCcLiveStreamRedbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] argsType = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot is boxed as a Byte holding 1 for true and 0 for false, while argsType keeps
    // Boolean.TYPE as the declared type.
    Object[] argsValue = new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)};
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28535,argsType,FragmentCcLiveStreamRedbookBinding.class);
    if (proxyResult.isSupported){
      return (FragmentCcLiveStreamRedbookBinding) proxyResult.result;
    }
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCcLiveStreamRedbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, so a change of layout resource has to
    // be made in both places.
    return ViewDataBinding.<FragmentCcLiveStreamRedbookBinding>inflateInternal(inflater, R.layout.fragment_cc_live_stream_redbook, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCcLiveStreamRedbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCcLiveStreamRedbookBinding>inflateInternal(inflater, R.layout.fragment_cc_live_stream_redbook, null, false, component);
  }

  public static FragmentCcLiveStreamRedbookBinding bind(@NonNull View view) {
    Class[] argsType = new Class[]{View.class};
    Object[] argsValue = new Object[]{view};
    // Binds a view that was already inflated from this layout, with the same patch check as the
    // inflate factories.
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28537,argsType,FragmentCcLiveStreamRedbookBinding.class);
    if (proxyResult.isSupported){
      return (FragmentCcLiveStreamRedbookBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCcLiveStreamRedbookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind finds the binding by layout id; the cast expects the view to come from
    // fragment_cc_live_stream_redbook.
    return (FragmentCcLiveStreamRedbookBinding)bind(component, view, R.layout.fragment_cc_live_stream_redbook);
  }
}
