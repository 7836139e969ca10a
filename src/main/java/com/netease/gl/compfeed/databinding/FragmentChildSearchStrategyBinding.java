/*
 * Gives typed access to three views of the strategy search fragment layout: an empty-state widget,
 * a status bar view and a toolbar placeholder. bind and inflate are the entry points. Each short
 * overload lets a Robust patch answer first through PatchProxy, and falls back to the overload
 * that adds DataBindingUtil's default component when isSupported is false. The deprecated
 * overloads pass R.layout.fragment_child_search_strategy to ViewDataBinding's bind or
 * inflateInternal and cast what they return.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentChildSearchStrategyBinding extends ViewDataBinding {
  // Robust hot-fix redirect; the proxy calls below let a loaded patch take over a method.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * Assigns the three final view fields once. The subclass supplies them from its mapped view
   * array, so they stay tied to one inflated layout.
   */
  public FragmentChildSearchStrategyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, StatusBarView statusBarView,
      View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.statusBarView = statusBarView;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  /**
   * Wraps an existing view. A patch result is cast and returned unchanged; without a patch the
   * call goes on with the default component.
   */
  public static FragmentChildSearchStrategyBinding bind(@NonNull View view) {
    Class clazz = FragmentChildSearchStrategyBinding.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28573, new Class[]{View.class}, clazz);
    if (!result.isSupported) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchStrategyBinding)result.result;
  }

  /**
   * The layout id passed here selects the binding, so the view should be the root of the strategy
   * layout for the cast to succeed.
   */
  @Deprecated
  public static FragmentChildSearchStrategyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChildSearchStrategyBinding)bind(component, view, R.layout.fragment_child_search_strategy);
  }

  /**
   * Without a patch this reaches the deprecated two-argument inflate, which uses a null parent and
   * false for attaching.
   */
  @NonNull
  public static FragmentChildSearchStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    Class clazz = FragmentChildSearchStrategyBinding.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28572, new Class[]{LayoutInflater.class}, clazz);
    if (!result.isSupported) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchStrategyBinding)result.result;
  }

  @NonNull
  public static FragmentChildSearchStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Object[] objArr = new Object[3];
    objArr[0] = inflater;
    objArr[1] = parent;
    // attachToParent travels to the proxy as a Byte of 1 or 0, while the class array lists
    // Boolean.TYPE.
    objArr[2] = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    Class clazz = FragmentChildSearchStrategyBinding.class;
    PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28571, clsArr, clazz);
    if (!result.isSupported) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchStrategyBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the new root is added to parent during this call.
    return (FragmentChildSearchStrategyBinding)inflateInternal(inflater, R.layout.fragment_child_search_strategy, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, layout attributes on the root view are not applied against any
    // container.
    return (FragmentChildSearchStrategyBinding)inflateInternal(inflater, R.layout.fragment_child_search_strategy, null, false, component);
  }
}
