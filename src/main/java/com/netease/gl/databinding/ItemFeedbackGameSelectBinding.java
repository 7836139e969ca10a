/*
 * Exposes typed references to the content text, the RatioImage icon and the mask image of the
 * item_feedback_game_select layout, plus static ways to inflate or bind it. Each entry point that
 * takes no component asks PatchProxy.proxy first, passing the shared changeQuickRedirect. A result
 * that reports isSupported is cast and returned directly. Any other result leads to the deprecated
 * overload, which receives DataBindingUtil's default component. That overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_feedback_game_select
 * layout id.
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
import com.netease.gl.service.base.ui.widget.customview.RatioImage;

public abstract class ItemFeedbackGameSelectBinding extends ViewDataBinding {
  /**
   * Shared by all three proxied static methods here; each copies it into a local before calling
   * PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView content;

  @NonNull
  public final RatioImage icon;

  @NonNull
  public final ImageView ivMask;

  /**
   * The three views arrive in the order content, icon, ivMask; a subclass must pass them in
   * exactly that order because the parameter types differ.
   */
  public ItemFeedbackGameSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, RatioImage icon, ImageView ivMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
    this.ivMask = ivMask;
  }

  @NonNull
  public static ItemFeedbackGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72627, paramTypes, ItemFeedbackGameSelectBinding.class);
    return result.isSupported ? (ItemFeedbackGameSelectBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedbackGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] arguments,
    // while the declared parameter type stays Boolean.TYPE.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 72626, paramTypes, ItemFeedbackGameSelectBinding.class);
    // The fallback keeps the caller's root and attach choice, adding only the default component.
    return result.isSupported ? (ItemFeedbackGameSelectBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeedbackGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Single place where the layout id is supplied for the parented inflate path.
    return ViewDataBinding.<ItemFeedbackGameSelectBinding>inflateInternal(inflater, R.layout.item_feedback_game_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeedbackGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackGameSelectBinding>inflateInternal(inflater, R.layout.item_feedback_game_select, null, false, component);
  }

  /**
   * Binds an existing view tree instead of inflating; without a supported patch result, the
   * default component is used.
   */
  public static ItemFeedbackGameSelectBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 72628, paramTypes, ItemFeedbackGameSelectBinding.class);
    return result.isSupported ? (ItemFeedbackGameSelectBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackGameSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding created for
    // item_feedback_game_select.
    return (ItemFeedbackGameSelectBinding)bind(component, view, R.layout.item_feedback_game_select);
  }
}
