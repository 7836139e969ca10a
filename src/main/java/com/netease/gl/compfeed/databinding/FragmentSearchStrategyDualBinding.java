/*
 * Holds typed references to the views of the fragment_search_strategy_dual layout: an empty-state
 * widget, a filter-loading frame with its ImageView, a SearchParentLayout, a status bar, a divider
 * and a toolbar placeholder. Instances come either from binding a view that is already inflated or
 * from inflating the layout. Each public overload without a component first offers the call to
 * PatchProxy through the shared changeQuickRedirect field. When the proxy declines, it forwards to
 * a deprecated overload using DataBindingUtil's default component. Those overloads pass the layout
 * id to ViewDataBinding.bind or inflateInternal and cast the returned ViewDataBinding to this
 * type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.SearchParentLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentSearchStrategyDualBinding extends ViewDataBinding {
  /**
   * Read by every static entry point below. A body is bypassed only when the proxy's result
   * reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The empty view.
   */
  @NonNull
  public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView;

  /**
   * The fl filter loading.
   */
  @NonNull
  public final android.widget.FrameLayout flFilterLoading;

  /**
   * The iv filter loading.
   */
  @NonNull
  public final android.widget.ImageView ivFilterLoading;

  /**
   * The search parent.
   */
  @NonNull
  public final com.netease.gl.compfeed.search.widget.SearchParentLayout searchParent;

  /**
   * The status bar view.
   */
  @NonNull
  public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;

  /**
   * The v divider.
   */
  @NonNull
  public final View vDivider;

  /**
   * The v toolbar placeholder.
   */
  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * A subclass supplies the seven views it resolved. Because each field is final, the references
   * cannot be swapped after construction.
   */
  public FragmentSearchStrategyDualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, FrameLayout flFilterLoading,
      ImageView ivFilterLoading, SearchParentLayout searchParent,
      StatusBarView statusBarView, View vDivider, View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.flFilterLoading = flFilterLoading;
    this.ivFilterLoading = ivFilterLoading;
    this.searchParent = searchParent;
    this.statusBarView = statusBarView;
    this.vDivider = vDivider;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  public static FragmentSearchStrategyDualBinding bind(@NonNull View view) {
    // The argument values and their types are sent as parallel arrays, with a null receiver since
    // the method is static. A supported result is cast and returned directly.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29005, new Class[]{View.class}, FragmentSearchStrategyDualBinding.class);
    if (result.isSupported) {
      return (FragmentSearchStrategyDualBinding)result.result;
    }
    // Uses the default component, which may be null. The overload below takes a nullable
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchStrategyDualBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding against fragment_search_strategy_dual by id decides which layout the view is treated
    // as before the cast.
    return (FragmentSearchStrategyDualBinding)bind(component, view, R.layout.fragment_search_strategy_dual);
  }

  @NonNull
  public static FragmentSearchStrategyDualBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy takes the call, its result is returned and the layout is not inflated here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29004, new Class[]{LayoutInflater.class}, FragmentSearchStrategyDualBinding.class);
    if (result.isSupported) {
      return (FragmentSearchStrategyDualBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchStrategyDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the Object array (true gives 1, false gives 0), while
    // boolean.class in the type array keeps the declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29003, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentSearchStrategyDualBinding.class);
    if (result.isSupported) {
      return (FragmentSearchStrategyDualBinding)result.result;
    }
    // Passing the default component keeps these calls equivalent to the deprecated form with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchStrategyDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is false, the inflated view is returned without being
    // added to root.
    return (FragmentSearchStrategyDualBinding)inflateInternal(inflater, R.layout.fragment_search_strategy_dual, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchStrategyDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false, so the result is
    // never attached to a parent.
    return (FragmentSearchStrategyDualBinding)inflateInternal(inflater, R.layout.fragment_search_strategy_dual, null, false, component);
  }
}
