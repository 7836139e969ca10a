/*
 * Gives typed access to the one ImageView in layout_home_custom_image_tips_view and creates
 * bindings for that layout, either by inflating it or by wrapping a view already inflated from it.
 * Each short inflate or bind overload first hands its arguments to the Robust PatchProxy and
 * returns that result when it reports isSupported. Otherwise it calls the matching overload with
 * DataBindingUtil's default component. Those overloads pass the layout id to ViewDataBinding,
 * which creates the generated implementation.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class LayoutHomeCustomImageTipsViewBinding extends ViewDataBinding {
  /**
   * Read by every static factory here and passed to each PatchProxy.proxy call, which decides from
   * it whether a replacement result is returned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivTips;

  public LayoutHomeCustomImageTipsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTips = ivTips;
  }

  @NonNull
  public static LayoutHomeCustomImageTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so all three arguments fit in
    // the Object array sent with their declared types.
    Object[] args = new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 72794, paramTypes, LayoutHomeCustomImageTipsViewBinding.class);
    // A supported proxy result stands in for the whole method, so no inflation happens on this
    // path.
    if (proxyResult.isSupported) {
      return (LayoutHomeCustomImageTipsViewBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeCustomImageTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72795, new Class[]{LayoutInflater.class}, LayoutHomeCustomImageTipsViewBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutHomeCustomImageTipsViewBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeCustomImageTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding made
    // for the new view.
    return ViewDataBinding.<LayoutHomeCustomImageTipsViewBinding>inflateInternal(inflater, R.layout.layout_home_custom_image_tips_view, root, attachToRoot, component);
  }

  public static LayoutHomeCustomImageTipsViewBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72796, new Class[]{View.class}, LayoutHomeCustomImageTipsViewBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutHomeCustomImageTipsViewBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeCustomImageTipsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeCustomImageTipsViewBinding)bind(component, view, R.layout.layout_home_custom_image_tips_view);
  }

  @Deprecated
  @NonNull
  public static LayoutHomeCustomImageTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching leave the inflated view detached; the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<LayoutHomeCustomImageTipsViewBinding>inflateInternal(inflater, R.layout.layout_home_custom_image_tips_view, null, false, component);
  }
}
