/*
 * Holds typed references to three views of the fragment_child_search_feed layout and offers static
 * factories that either inflate that layout or bind a view already inflated from it. Each public
 * factory first offers the call to Robust's PatchProxy with a fixed method key; when the patch
 * reports it handled the call, that result is returned as is. Otherwise the call falls through to
 * a deprecated overload, which hands the default binding component to ViewDataBinding with this
 * layout's resource id. The subclass casts the views out of its bindings array and passes them to
 * the constructor, which fills the final fields once.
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

public abstract class FragmentChildSearchFeedBinding extends ViewDataBinding {
  /**
   * Patch hook read by every PatchProxy.proxy call in this class; the normal path runs whenever
   * the returned result is not marked as supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * The three views arrive already cast by the subclass, and each field is final, so a binding
   * keeps the same view objects for its whole life.
   */
  public FragmentChildSearchFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemLoadWidget emptyView, StatusBarView statusBarView, View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.statusBarView = statusBarView;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  @NonNull
  public static FragmentChildSearchFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments, the static flag true (there is no instance) and the parameter and return
    // types are handed over so a patch can tell this overload apart from the others.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28556, new Class[]{LayoutInflater.class}, FragmentChildSearchFeedBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchFeedBinding) result.result;
    }
    // Reaches inflateInternal with a null parent and attachToRoot false, so the new hierarchy is
    // not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChildSearchFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust passes boolean arguments boxed as Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The Class array still declares Boolean.TYPE, so the patch matches the boolean signature
    // while it receives the Byte built above.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28555, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentChildSearchFeedBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchFeedBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads skip the patch check entirely and go straight to the layout
    // resource; passing root with attachToRoot true adds the inflated layout to root.
    return ViewDataBinding.<FragmentChildSearchFeedBinding>inflateInternal(inflater, R.layout.fragment_child_search_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChildSearchFeedBinding>inflateInternal(inflater, R.layout.fragment_child_search_feed, null, false, component);
  }

  /**
   * Wraps a view that was inflated from this layout earlier instead of inflating a new one.
   */
  public static FragmentChildSearchFeedBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28557, new Class[]{View.class}, FragmentChildSearchFeedBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchFeedBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildSearchFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by layout id and returns the general ViewDataBinding type, so the
    // cast narrows it to this binding.
    return (FragmentChildSearchFeedBinding)bind(component, view, R.layout.fragment_child_search_feed);
  }
}
