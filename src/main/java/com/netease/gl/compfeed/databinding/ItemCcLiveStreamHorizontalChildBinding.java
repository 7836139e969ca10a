/*
 * Holds the five child views of the item_cc_live_stream_horizontal_child layout, two images and
 * three text views, as final fields. It provides static factories that inflate or bind that
 * layout. The public factories that take no component first ask PatchProxy.proxy to handle the
 * call and return its result when isSupported is set. Otherwise they delegate with
 * DataBindingUtil.getDefaultComponent(). The component overloads pass the fixed layout id to the
 * base class's bind or inflateInternal and cast the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemCcLiveStreamHorizontalChildBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class; each factory reads it anew on each call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is ivCover, ivHot, tvHot, tvNick, tvTitle. A caller passing views in the
   * layout's own order would put the wrong TextView into a field, because three parameters share
   * the TextView type and no cast can catch a swap.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  public ItemCcLiveStreamHorizontalChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivHot, TextView tvHot, TextView tvNick,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivHot = ivHot;
    this.tvHot = tvHot;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
  }

  public static ItemCcLiveStreamHorizontalChildBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29819, new Class[]{View.class}, ItemCcLiveStreamHorizontalChildBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcLiveStreamHorizontalChildBinding) proxyResult.result;
    }
    // Only reached when the proxy declines; the default component is looked up on every call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcLiveStreamHorizontalChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is fixed, so the view passed in must come from
    // item_cc_live_stream_horizontal_child for the cast to this type to succeed.
    return (ItemCcLiveStreamHorizontalChildBinding)bind(component, view, R.layout.item_cc_live_stream_horizontal_child);
  }

  @NonNull
  public static ItemCcLiveStreamHorizontalChildBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29818, new Class[]{LayoutInflater.class}, ItemCcLiveStreamHorizontalChildBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcLiveStreamHorizontalChildBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCcLiveStreamHorizontalChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 for the Object argument array, while the parallel
    // Class array lists Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29817, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCcLiveStreamHorizontalChildBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcLiveStreamHorizontalChildBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCcLiveStreamHorizontalChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; it is handed on unchanged with attachToRoot.
    return (ItemCcLiveStreamHorizontalChildBinding)inflateInternal(inflater, R.layout.item_cc_live_stream_horizontal_child, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCcLiveStreamHorizontalChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false, so no
    // parent is attached here.
    return (ItemCcLiveStreamHorizontalChildBinding)inflateInternal(inflater, R.layout.item_cc_live_stream_horizontal_child, null, false, component);
  }
}
