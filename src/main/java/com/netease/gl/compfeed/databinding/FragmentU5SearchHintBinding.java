/*
 * Gives typed access to the three views of the fragment_u5_search_hint layout: a
 * ListItemLoadWidget, a RecyclerView and a GLRefreshLayout. The static inflate and bind factories
 * route through the same two layers. The public ones try the PatchProxy hook and return its result
 * when it is supported. Otherwise they forward DataBindingUtil's default component to deprecated
 * overloads that call ViewDataBinding with R.layout.fragment_u5_search_hint. The fields are final
 * and come only from the constructor, which FragmentU5SearchHintBindingImpl calls with views it
 * has found by id.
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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentU5SearchHintBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class and not assigned anywhere in it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  /**
   * Assigns the three views once; _localFieldCount is handed to ViewDataBinding, and the Impl
   * subclass passes 0.
   */
  public FragmentU5SearchHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview,
      GLRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentU5SearchHintBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is cast and returned in place of inflating the layout.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29094,
        new Class[]{LayoutInflater.class}, FragmentU5SearchHintBinding.class);
    if (result.isSupported) {
      return (FragmentU5SearchHintBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentU5SearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array as a Byte of 1 or 0, with boolean.class in the
    // signature array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        29093, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentU5SearchHintBinding.class);
    if (result.isSupported) {
      return (FragmentU5SearchHintBinding) result.result;
    }
    // Keeps the caller's root and attachToRoot and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentU5SearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_u5_search_hint under root and attaches it only if
    // attachToRoot is true; no patch check happens on this path.
    return ViewDataBinding.<FragmentU5SearchHintBinding>inflateInternal(inflater, R.layout.fragment_u5_search_hint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentU5SearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the returned root view detached, so the caller
    // must place it in a container.
    return ViewDataBinding.<FragmentU5SearchHintBinding>inflateInternal(inflater, R.layout.fragment_u5_search_hint, null, false, component);
  }

  public static FragmentU5SearchHintBinding bind(@NonNull View view) {
    // Patch check before binding; as with inflate, a supported result bypasses the normal path.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29095,
        new Class[]{View.class}, FragmentU5SearchHintBinding.class);
    if (result.isSupported) {
      return (FragmentU5SearchHintBinding) result.result;
    }
    // Falls back to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentU5SearchHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The expected layout id lets ViewDataBinding.bind produce the hint binding for this view, and
    // the cast narrows its general return type.
    return (FragmentU5SearchHintBinding)bind(component, view, R.layout.fragment_u5_search_hint);
  }
}
