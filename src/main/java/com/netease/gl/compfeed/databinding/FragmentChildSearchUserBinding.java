/*
 * Gives typed access to the views of the fragment_child_search_user layout and offers static
 * factories that either inflate that layout or attach to an already inflated view. Each factory
 * that takes no component first calls PatchProxy.proxy. If the proxy result is supported, that
 * object is returned as is. Otherwise the call falls through to the overload that takes
 * DataBindingUtil's default component, which ends in ViewDataBinding.inflateInternal or bind with
 * the layout id. The constructor only stores the seven views that a subclass has already located.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentChildSearchUserBinding extends ViewDataBinding {
  /**
   * Each proxied factory passes this static field to PatchProxy.proxy, which uses it to decide
   * whether the call is redirected or the normal path below runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final LinearLayout llLoadWidgetViewGroup;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * The subclass passes the views in this parameter order, and _localFieldCount goes straight to
   * ViewDataBinding. Each field is final and assigned once, so a view reference cannot change
   * after construction.
   */
  public FragmentChildSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemLoadWidget emptyView, LinearLayout llLoadWidgetViewGroup, RecyclerView recyclerview,
      GLRefreshLayout refreshLayout, StatusBarView statusBarView, View vDivider,
      View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llLoadWidgetViewGroup = llLoadWidgetViewGroup;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.vDivider = vDivider;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  @NonNull
  public static FragmentChildSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentChildSearchUserBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class};
    // The Object[] of arguments and the Class[] of parameter types hold one entry per parameter in
    // the same order. They must stay in step if a parameter is ever added.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28580, parameterTypes, FragmentChildSearchUserBinding.class);
    // Fallback path: no parent and no attach, with the default component.
    return (proxyResult.isSupported ? (FragmentChildSearchUserBinding) proxyResult.result : 
        inflate(inflater, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static FragmentChildSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[]
    // argument array. parameterTypes still declares boolean.class for it.
    Byte b = new Byte((byte)(attachToRoot ? 1:0));
    ChangeQuickRedirect changeQuickRedirect = FragmentChildSearchUserBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 28579, parameterTypes, FragmentChildSearchUserBinding.class);
    // Fallback keeps root and attachToRoot as given and adds only the default component.
    return (proxyResult.isSupported ? (FragmentChildSearchUserBinding) proxyResult.result : 
        inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root, attaching it when attachToRoot is true,
    // and returns the binding built for that layout, typed as this class. root may be null.
    return ViewDataBinding.<FragmentChildSearchUserBinding>inflateInternal(inflater, R.layout.fragment_child_search_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the returned
    // root view is not yet in any hierarchy.
    return ViewDataBinding.<FragmentChildSearchUserBinding>inflateInternal(inflater, R.layout.fragment_child_search_user, null, false, component);
  }

  public static FragmentChildSearchUserBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentChildSearchUserBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28581, parameterTypes, FragmentChildSearchUserBinding.class);
    // Fallback uses the default component, as the inflate overloads do.
    return (proxyResult.isSupported ? (FragmentChildSearchUserBinding) proxyResult.result : 
        bind(view, DataBindingUtil.getDefaultComponent()));
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentChildSearchUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the existing view. The
    // returned ViewDataBinding is cast back to this type.
    return (FragmentChildSearchUserBinding)bind(component, view, R.layout.fragment_child_search_user);
  }
}
