/*
 * Provides the arrow ImageView and the tipText TextView of popup_welfare_and_tools_tip, along with
 * the static ways to inflate or bind that layout. Each overload without a component first calls
 * PatchProxy.proxy with its arguments and the static changeQuickRedirect. It returns the cast
 * result when that result reports isSupported. Otherwise it continues into the overload that
 * accepts a component, giving DataBindingUtil.getDefaultComponent(). ViewDataBinding then inflates
 * or binds R.layout.popup_welfare_and_tools_tip and produces the concrete subclass, which passes
 * both views to this constructor.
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

public abstract class PopupWelfareAndToolsTipBinding extends ViewDataBinding {
  /**
   * Static value each proxied factory loads into a local and passes to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tipText;

  /**
   * Holds the two views unchanged. _localFieldCount goes to ViewDataBinding as the count of
   * observable fields to watch.
   */
  public PopupWelfareAndToolsTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.tipText = tipText;
  }

  @NonNull
  public static PopupWelfareAndToolsTipBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArr = {LayoutInflater.class};
    ChangeQuickRedirect changeQuickRedirect = PopupWelfareAndToolsTipBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31446, clsArr, PopupWelfareAndToolsTipBinding.class);
    // Falls back to the default component with a null parent and attachToRoot false.
    return patchProxyResult.isSupported ? (PopupWelfareAndToolsTipBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWelfareAndToolsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No proxy call. A null root is allowed, and attachToRoot true adds the inflated layout to
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_welfare_and_tools_tip,
                                           root, attachToRoot, component);
  }

  @NonNull
  public static PopupWelfareAndToolsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    ChangeQuickRedirect changeQuickRedirect = PopupWelfareAndToolsTipBinding.changeQuickRedirect;
    // attachToRoot becomes a Byte of 1 or 0 inside the argument array, while clsArr keeps the
    // primitive boolean type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31445, clsArr, PopupWelfareAndToolsTipBinding.class);
    return patchProxyResult.isSupported ? (PopupWelfareAndToolsTipBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWelfareAndToolsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shortcut for the four-argument form with no parent and attachToRoot false. The returned root
    // is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_welfare_and_tools_tip, null, false, component);
  }

  public static PopupWelfareAndToolsTipBinding bind(@NonNull View view) {
    Class[] clsArr = {View.class};
    ChangeQuickRedirect changeQuickRedirect = PopupWelfareAndToolsTipBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31447, clsArr, PopupWelfareAndToolsTipBinding.class);
    // Builds the binding from an already inflated view. A supported proxy result wins first.
    return patchProxyResult.isSupported ? (PopupWelfareAndToolsTipBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWelfareAndToolsTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed on with the view. The cast assumes the returned binding belongs to
    // this layout.
    return (PopupWelfareAndToolsTipBinding)bind(component, view, R.layout.popup_welfare_and_tools_tip);
  }
}
