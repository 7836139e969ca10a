/*
 * Holds typed references to the three views of the pop_order_layout layout (two TextViews, top and
 * bottom, and a plain View) and provides static factories that inflate the layout or bind an
 * existing view. Each public factory consults PatchProxy first and returns a patched result when
 * one is supported. Otherwise it hands DataBindingUtil's default component to a deprecated
 * overload, which calls ViewDataBinding with the fixed layout id.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Abstract: the concrete binding built by ViewDataBinding's inflate and bind paths is returned
 * from the factories cast to this type.
 */
public abstract class PopOrderLayoutBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is used instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final TextView top;

  @NonNull
  public final View topTriandle;

  /**
   * Argument order matters: bottom and top are both TextViews, so swapping them at a call site
   * compiles and puts each text on the other view.
   */
  public PopOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottom, TextView top, View topTriandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.top = top;
    this.topTriandle = topTriandle;
  }

  /**
   * attachToRoot is boxed as a Byte, 1 or 0, for the patch call. If no patch applies, the call
   * continues to the four-argument overload with the default component.
   */
  @NonNull
  public static PopOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 31421,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        PopOrderLayoutBinding.class);
    if (result.isSupported) {
      return (PopOrderLayoutBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the inflation itself, with the given parent, attach flag and component, through
   * inflateInternal and pop_order_layout.
   */
  @Deprecated
  @NonNull
  public static PopOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopOrderLayoutBinding>inflateInternal(inflater, R.layout.pop_order_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The chain ends with a null root and attachToRoot false, so the
   * caller attaches the returned root itself.
   */
  @NonNull
  public static PopOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 31422, new Class[]{LayoutInflater.class}, PopOrderLayoutBinding.class);
    if (result.isSupported) {
      return (PopOrderLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopOrderLayoutBinding>inflateInternal(inflater, R.layout.pop_order_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from pop_order_layout; a patch result short-circuits the call,
   * as in the inflate methods.
   */
  public static PopOrderLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 31423, new Class[]{View.class}, PopOrderLayoutBinding.class);
    if (result.isSupported) {
      return (PopOrderLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to ViewDataBinding.bind and casts the result to this type.
   */
  @Deprecated
  public static PopOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopOrderLayoutBinding)bind(component, view, R.layout.pop_order_layout);
  }
}
