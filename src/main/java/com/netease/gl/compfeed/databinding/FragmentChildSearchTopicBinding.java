/*
 * Gives typed access to the views of the topic search fragment layout: an empty-state widget, a
 * RecyclerView, a GLRefreshLayout, a status bar view, a divider and a toolbar placeholder.
 * Instances come from bind or inflate. The short overloads consult PatchProxy first and return the
 * patch's result when it is supported. Otherwise they call the overload that supplies
 * DataBindingUtil's default component, which hands R.layout.fragment_child_search_topic to
 * ViewDataBinding's bind or inflateInternal and casts the result to this type.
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
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentChildSearchTopicBinding extends ViewDataBinding {
  // Robust hot-fix redirect; the proxy calls below let a loaded patch take over a method.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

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
   * The six view fields are final and assigned only here. The subclass passes them out of its
   * mapped view array, so each stays bound to one view of the inflated layout.
   */
  public FragmentChildSearchTopicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview,
      GLRefreshLayout refreshLayout, StatusBarView statusBarView, View vDivider,
      View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.vDivider = vDivider;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  /**
   * Binds an already inflated view. If the proxy reports isSupported, its result is cast and
   * returned. Otherwise the default component is supplied and binding continues.
   */
  public static FragmentChildSearchTopicBinding bind(@NonNull View view) {
    Class clazz = FragmentChildSearchTopicBinding.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28577, new Class[]{View.class}, clazz);
    if (!result.isSupported) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchTopicBinding)result.result;
  }

  /**
   * The layout id given here chooses the binding, so the view is expected to be the root of the
   * topic layout or the cast fails.
   */
  @Deprecated
  public static FragmentChildSearchTopicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChildSearchTopicBinding)bind(component, view, R.layout.fragment_child_search_topic);
  }

  /**
   * Without a patch, this ends in the two-argument deprecated inflate, which passes no parent and
   * does not attach.
   */
  @NonNull
  public static FragmentChildSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    Class clazz = FragmentChildSearchTopicBinding.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28576, new Class[]{LayoutInflater.class}, clazz);
    if (!result.isSupported) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchTopicBinding)result.result;
  }

  @NonNull
  public static FragmentChildSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Object[] objArr = new Object[3];
    objArr[0] = inflater;
    objArr[1] = parent;
    // The flag is boxed as a Byte of 1 or 0 for the proxy's argument array, while clsArr records
    // the primitive boolean type.
    objArr[2] = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    Class clazz = FragmentChildSearchTopicBinding.class;
    PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28575, clsArr, clazz);
    if (!result.isSupported) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    return (FragmentChildSearchTopicBinding)result.result;
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent within this call. A null
    // parent is also accepted.
    return (FragmentChildSearchTopicBinding)inflateInternal(inflater, R.layout.fragment_child_search_topic, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view's layout attributes are not resolved against a container.
    return (FragmentChildSearchTopicBinding)inflateInternal(inflater, R.layout.fragment_child_search_topic, null, false, component);
  }
}
