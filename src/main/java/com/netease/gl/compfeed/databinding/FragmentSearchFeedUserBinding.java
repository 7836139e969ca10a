/*
 * Holds typed references to the views of the fragment_search_feed_user layout: a FrameLayout
 * container, a status bar view and four ViewStubProxy wrappers around stubs that are not yet
 * inflated. Callers get an instance either by binding a view that is already inflated or by
 * inflating the layout. Each public entry point that takes no component first offers the call to
 * PatchProxy through the shared changeQuickRedirect field. If the proxy does not take the call, it
 * forwards to a deprecated overload using DataBindingUtil's default component. Those overloads
 * pass the layout id to ViewDataBinding.bind or inflateInternal and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentSearchFeedUserBinding extends ViewDataBinding {
  /**
   * Read by every PatchProxy.proxy call in this class. A method body is bypassed only when the
   * proxy reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The child fragment container.
   */
  @NonNull
  public final android.widget.FrameLayout childFragmentContainer;

  /**
   * The search vs.
   */
  @NonNull
  public final ViewStubProxy searchVs;

  /**
   * The search vs v4.
   */
  @NonNull
  public final ViewStubProxy searchVsV4;

  /**
   * The search vs with scroll hint.
   */
  @NonNull
  public final ViewStubProxy searchVsWithScrollHint;

  /**
   * The search vs with square.
   */
  @NonNull
  public final ViewStubProxy searchVsWithSquare;

  /**
   * The status bar view.
   */
  @NonNull
  public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;

  /**
   * Subclasses pass in the views they resolved. The fields are final, so each stub stays behind
   * the same ViewStubProxy even after it inflates.
   */
  public FragmentSearchFeedUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout childFragmentContainer, ViewStubProxy searchVs, ViewStubProxy searchVsV4,
      ViewStubProxy searchVsWithScrollHint, ViewStubProxy searchVsWithSquare,
      StatusBarView statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childFragmentContainer = childFragmentContainer;
    this.searchVs = searchVs;
    this.searchVsV4 = searchVsV4;
    this.searchVsWithScrollHint = searchVsWithScrollHint;
    this.searchVsWithSquare = searchVsWithSquare;
    this.statusBarView = statusBarView;
  }

  public static FragmentSearchFeedUserBinding bind(@NonNull View view) {
    // Arguments and their types go in parallel arrays, with a null receiver and the static flag
    // true. A supported result is cast and returned in place of the body.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28996, new Class[]{View.class}, FragmentSearchFeedUserBinding.class);
    if (result.isSupported) {
      return (FragmentSearchFeedUserBinding)result.result;
    }
    // Falls back to the default component, which the overload below accepts even when it is null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchFeedUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the lookup to fragment_search_feed_user. The generic ViewDataBinding
    // result is then narrowed to this abstract type.
    return (FragmentSearchFeedUserBinding)bind(component, view, R.layout.fragment_search_feed_user);
  }

  @NonNull
  public static FragmentSearchFeedUserBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28995, new Class[]{LayoutInflater.class}, FragmentSearchFeedUserBinding.class);
    if (result.isSupported) {
      return (FragmentSearchFeedUserBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchFeedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Object array cannot hold a primitive, so attachToRoot is packed as a Byte (true gives 1,
    // false gives 0) while the type array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28994, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentSearchFeedUserBinding.class);
    if (result.isSupported) {
      return (FragmentSearchFeedUserBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchFeedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no parent to attach to, and the inflated root comes back
    // detached.
    return (FragmentSearchFeedUserBinding)inflateInternal(inflater, R.layout.fragment_search_feed_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchFeedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument form with root null and attachToRoot false, so the view is
    // never attached to a parent.
    return (FragmentSearchFeedUserBinding)inflateInternal(inflater, R.layout.fragment_search_feed_user, null, false, component);
  }
}
