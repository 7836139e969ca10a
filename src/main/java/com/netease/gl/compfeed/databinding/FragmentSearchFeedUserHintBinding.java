/*
 * Holds typed references to the views of the fragment_search_feed_user_hint layout: a status bar,
 * a toolbar placeholder, a refresh layout around a RecyclerView, and an empty-state widget.
 * Instances come from binding a view that is already inflated or from inflating the layout. The
 * public overloads without a component first let PatchProxy, through the shared
 * changeQuickRedirect, supply the result. Otherwise they forward to deprecated overloads using
 * DataBindingUtil's default component. Those overloads call ViewDataBinding.bind or
 * inflateInternal with the layout id and cast the result to this type.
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

public abstract class FragmentSearchFeedUserHintBinding extends ViewDataBinding {
  /**
   * Shared by every static entry point below. The normal body is skipped only when the proxy
   * reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The empty view.
   */
  @NonNull
  public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView;

  /**
   * The recyclerview.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * The refresh layout.
   */
  @NonNull
  public final com.netease.gl.service.base.widget.refresh.GLRefreshLayout refreshLayout;

  /**
   * The status bar view.
   */
  @NonNull
  public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;

  /**
   * The v toolbar placeholder.
   */
  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * All five view fields are final, so a binding keeps the same views for its whole life.
   */
  public FragmentSearchFeedUserHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview,
      GLRefreshLayout refreshLayout, StatusBarView statusBarView, View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  public static FragmentSearchFeedUserHintBinding bind(@NonNull View view) {
    // The proxy gets the argument values and their types as matching arrays, with a null receiver
    // because the method is static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29001, new Class[]{View.class}, FragmentSearchFeedUserHintBinding.class);
    if (result.isSupported) {
      return (FragmentSearchFeedUserHintBinding)result.result;
    }
    // The default component may be null, and the overload below accepts that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchFeedUserHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id fixes which layout the view is bound as before the result is narrowed to this
    // type.
    return (FragmentSearchFeedUserHintBinding)bind(component, view, R.layout.fragment_search_feed_user_hint);
  }

  @NonNull
  public static FragmentSearchFeedUserHintBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result replaces inflation entirely and is returned as the binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29000, new Class[]{LayoutInflater.class}, FragmentSearchFeedUserHintBinding.class);
    if (result.isSupported) {
      return (FragmentSearchFeedUserHintBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchFeedUserHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the Object array (true gives 1, false gives 0), while
    // boolean.class in the type array records the real parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28999, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentSearchFeedUserHintBinding.class);
    if (result.isSupported) {
      return (FragmentSearchFeedUserHintBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchFeedUserHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, or root is null, the inflated view is returned without being
    // added to a parent.
    return (FragmentSearchFeedUserHintBinding)inflateInternal(inflater, R.layout.fragment_search_feed_user_hint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchFeedUserHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument form with root null and attachToRoot false.
    return (FragmentSearchFeedUserHintBinding)inflateInternal(inflater, R.layout.fragment_search_feed_user_hint, null, false, component);
  }
}
