/*
 * Gives typed access to four views of layout_home_image_tips_view, three ImageViews and one
 * TextView, and creates bindings for that layout by inflating it or by wrapping an already
 * inflated view. Each short inflate or bind overload first passes its arguments to
 * PatchProxy.proxy and returns the proxied result when it is supported. Otherwise it calls the
 * matching overload with DataBindingUtil's default component. The component-taking overloads give
 * the layout id to ViewDataBinding, which constructs the generated implementation.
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

public abstract class LayoutHomeImageTipsViewBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView icImgTips;

  @NonNull
  public final ImageView icImgTipsDecorate;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameter order is icImgTips, icImgTipsDecorate, ivArrow, tvTips, which differs from the
   * views' index order in the implementation's bindings array, so callers must follow this order.
   */
  public LayoutHomeImageTipsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icImgTips, ImageView icImgTipsDecorate, ImageView ivArrow,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icImgTips = icImgTips;
    this.icImgTipsDecorate = icImgTipsDecorate;
    this.ivArrow = ivArrow;
    this.tvTips = tvTips;
  }

  @NonNull
  public static LayoutHomeImageTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as Byte 1 or 0 so it can sit in the Object array alongside its
    // declared Boolean.TYPE.
    Object[] args = new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 72798, paramTypes, LayoutHomeImageTipsViewBinding.class);
    // When supported, the proxied object is returned and no layout is inflated.
    if (proxyResult.isSupported) {
      return (LayoutHomeImageTipsViewBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeImageTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72799, new Class[]{LayoutInflater.class}, LayoutHomeImageTipsViewBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutHomeImageTipsViewBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeImageTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutHomeImageTipsViewBinding>inflateInternal(inflater, R.layout.layout_home_image_tips_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHomeImageTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<LayoutHomeImageTipsViewBinding>inflateInternal(inflater, R.layout.layout_home_image_tips_view, null, false, component);
  }

  public static LayoutHomeImageTipsViewBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72800, new Class[]{View.class}, LayoutHomeImageTipsViewBinding.class);
    if (proxyResult.isSupported) {
      return (LayoutHomeImageTipsViewBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeImageTipsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base ViewDataBinding.bind returns the general type, hence the cast.
    return (LayoutHomeImageTipsViewBinding)bind(component, view, R.layout.layout_home_image_tips_view);
  }
}
