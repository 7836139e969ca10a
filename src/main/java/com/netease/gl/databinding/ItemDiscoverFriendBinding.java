/*
 * Exposes typed references to the two text views of the item_discover_friend layout, along with
 * static ways to inflate or bind that layout. Each entry point without a component argument first
 * calls PatchProxy.proxy with the class-wide changeQuickRedirect. If the result reports
 * isSupported, its result is cast and returned as the binding. Otherwise the call falls through to
 * the deprecated overload, passing DataBindingUtil's default component. Those overloads do the
 * real work through ViewDataBinding.inflateInternal or ViewDataBinding.bind, using the fixed
 * item_discover_friend layout id.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemDiscoverFriendBinding extends ViewDataBinding {
  /**
   * Read once into a local by each static method below and handed unchanged to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvDiscoverFriendTitle;

  @NonNull
  public final TextView tvNew;

  /**
   * Stores the child views that a subclass has already located; _localFieldCount goes straight to
   * ViewDataBinding and is not kept here.
   */
  public ItemDiscoverFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDiscoverFriendTitle, TextView tvNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDiscoverFriendTitle = tvDiscoverFriendTitle;
    this.tvNew = tvNew;
  }

  @NonNull
  public static ItemDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72623, paramTypes, ItemDiscoverFriendBinding.class);
    return result.isSupported ? (ItemDiscoverFriendBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the Object[] argument array boxed as a Byte, 1 for true and 0 for
    // false, while paramTypes still declares Boolean.TYPE for that slot.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 72622, paramTypes, ItemDiscoverFriendBinding.class);
    return result.isSupported ? (ItemDiscoverFriendBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads share this one call; the parent, the attach choice and the
    // component are passed through unchanged.
    return ViewDataBinding.<ItemDiscoverFriendBinding>inflateInternal(inflater, R.layout.item_discover_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDiscoverFriendBinding>inflateInternal(inflater, R.layout.item_discover_friend, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_discover_friend instead of inflating a new
   * one.
   */
  public static ItemDiscoverFriendBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 72624, paramTypes, ItemDiscoverFriendBinding.class);
    return result.isSupported ? (ItemDiscoverFriendBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoverFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind gets the layout id so the returned binding matches
    // item_discover_friend; the cast assumes that match.
    return (ItemDiscoverFriendBinding)bind(component, view, R.layout.item_discover_friend);
  }
}
