/*
 * Binding for the fragment_cc_live_stream_redbook_child layout that exposes its load widget,
 * RecyclerView and refresh layout as public final fields. Each public factory first asks
 * PatchProxy, with changeQuickRedirect, whether a patch takes the call, and returns that result
 * when isSupported is true. Otherwise it forwards to the deprecated overload with
 * DataBindingUtil's default component. Those overloads pass the child layout id to
 * ViewDataBinding.inflateInternal or bind.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLArrowRefreshLayout;

public abstract class FragmentCcLiveStreamRedbookChildBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * In the shown subclass this comes from bindings slot 3, recyclerView from slot 2 and
   * refreshLayout from slot 1; the root FrameLayout is held only by the subclass.
   */
  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GLArrowRefreshLayout refreshLayout;

  public FragmentCcLiveStreamRedbookChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget loadWidget, RecyclerView recyclerView,
      GLArrowRefreshLayout refreshLayout) {
    // The shown subclass passes 0 local fields because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadWidget = loadWidget;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentCcLiveStreamRedbookChildBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argsType = new Class[]{LayoutInflater.class};
    Object[] argsValue = new Object[]{inflater};
    // The call is static, so the target is null; a supported patch result replaces the whole
    // inflate.
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28540,argsType,FragmentCcLiveStreamRedbookChildBinding.class);
    if (proxyResult.isSupported){
      return (FragmentCcLiveStreamRedbookChildBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCcLiveStreamRedbookChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] argsType = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot is boxed as a Byte of 1 or 0 while argsType names Boolean.TYPE.
    Object[] argsValue = new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)};
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28539,argsType,FragmentCcLiveStreamRedbookChildBinding.class);
    if (proxyResult.isSupported){
      return (FragmentCcLiveStreamRedbookChildBinding) proxyResult.result;
    }
    // Falls back to DataBindingUtil's default component, which is whatever was last registered
    // with setDefaultComponent and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCcLiveStreamRedbookChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build layout params for the inflated view.
    return ViewDataBinding.<FragmentCcLiveStreamRedbookChildBinding>inflateInternal(inflater, R.layout.fragment_cc_live_stream_redbook_child, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCcLiveStreamRedbookChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The one-argument inflate ends here, producing a detached view with no parent.
    return ViewDataBinding.<FragmentCcLiveStreamRedbookChildBinding>inflateInternal(inflater, R.layout.fragment_cc_live_stream_redbook_child, null, false, component);
  }

  public static FragmentCcLiveStreamRedbookChildBinding bind(@NonNull View view) {
    Class[] argsType = new Class[]{View.class};
    Object[] argsValue = new Object[]{view};
    PatchProxyResult proxyResult= PatchProxy.proxy(argsValue, null, changeQuickRedirect,true,28541,argsType,FragmentCcLiveStreamRedbookChildBinding.class);
    if (proxyResult.isSupported){
      return (FragmentCcLiveStreamRedbookChildBinding) proxyResult.result;
    }
    // Without a patch, binds the existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCcLiveStreamRedbookChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_cc_live_stream_redbook_child.
    return (FragmentCcLiveStreamRedbookChildBinding)bind(component, view, R.layout.fragment_cc_live_stream_redbook_child);
  }
}
