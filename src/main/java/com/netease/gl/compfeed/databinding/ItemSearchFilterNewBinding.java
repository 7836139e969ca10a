/*
 * Binds the item_search_filter_new layout to two typed views, a RecyclerView and a TextView, held
 * as final fields. Each non-deprecated factory first asks PatchProxy.proxy whether
 * changeQuickRedirect supplies a result. When that result is supported it is returned as is.
 * Otherwise the call falls through to a deprecated overload with DataBindingUtil's default
 * component. Those overloads inflate the layout or bind an existing view through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchFilterNewBinding extends ViewDataBinding {
  /**
   * Static redirect read by every PatchProxy.proxy call in this class; each call passes null as
   * the receiver because the factories are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the views resolved by the subclass and forwards _localFieldCount unchanged to
   * ViewDataBinding.
   */
  public ItemSearchFilterNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSearchFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30667,
        new Class[]{LayoutInflater.class}, ItemSearchFilterNewBinding.class);
    // A supported proxy result is cast and returned straight away, so no layout is inflated on
    // that path.
    if (result.isSupported) {
      return (ItemSearchFilterNewBinding) result.result;
    }
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the Class array still
    // declares boolean.class for it.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 30666,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchFilterNewBinding.class);
    if (result.isSupported) {
      return (ItemSearchFilterNewBinding) result.result;
    }
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_search_filter_new and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemSearchFilterNewBinding>inflateInternal(inflater, R.layout.item_search_filter_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view is neither attached nor given a parent's
    // layout params.
    return ViewDataBinding.<ItemSearchFilterNewBinding>inflateInternal(inflater, R.layout.item_search_filter_new, null, false, component);
  }

  @NonNull
  public static ItemSearchFilterNewBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30668,
        new Class[]{View.class}, ItemSearchFilterNewBinding.class);
    if (result.isSupported) {
      return (ItemSearchFilterNewBinding) result.result;
    }
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchFilterNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of item_search_filter_new, because bind looks up the
    // binding class from that layout id.
    return (ItemSearchFilterNewBinding)bind(component, view, R.layout.item_search_filter_new);
  }
}
