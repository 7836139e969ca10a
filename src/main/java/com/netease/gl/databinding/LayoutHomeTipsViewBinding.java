/*
 * Gives typed access to the arrow ImageView and tips TextView of layout_home_tips_view and creates
 * bindings by inflating that layout or by binding a view from it. Each short inflate or bind
 * overload first offers the call to PatchProxy.proxy and returns the proxied result when
 * isSupported is set. Otherwise it delegates to the overload taking DataBindingUtil's default
 * component. Those overloads pass the layout id to ViewDataBinding to build the implementation.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class LayoutHomeTipsViewBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes ivArrow before tvTips; subclasses must pass views in this order.
   */
  public LayoutHomeTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvTips = tvTips;
  }

  @NonNull
  public static LayoutHomeTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A Byte of 1 or 0 stands for attachToRoot so the flag fits in the Object argument array.
    Object[] args = new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 72802, paramTypes, LayoutHomeTipsViewBinding.class);
    // A supported result replaces the normal inflation entirely.
    if (proxyResult.isSupported) {
      return (LayoutHomeTipsViewBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72803, new Class[]{LayoutInflater.class}, LayoutHomeTipsViewBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutHomeTipsViewBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true.
    return ViewDataBinding.<LayoutHomeTipsViewBinding>inflateInternal(inflater, R.layout.layout_home_tips_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned view.
    return ViewDataBinding.<LayoutHomeTipsViewBinding>inflateInternal(inflater, R.layout.layout_home_tips_view, null, false, component);
  }

  public static LayoutHomeTipsViewBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72804, new Class[]{View.class}, LayoutHomeTipsViewBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutHomeTipsViewBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTipsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding returned by the static bind to this type.
    return (LayoutHomeTipsViewBinding)bind(component, view, R.layout.layout_home_tips_view);
  }
}
