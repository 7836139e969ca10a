/*
 * Holds the five views of the nim_message_item_cbg_v2 layout as final fields and provides static
 * ways to inflate that layout or wrap an existing view of it. The public entry points without
 * deprecation first offer their arguments to PatchProxy and return its result when it reports the
 * call as supported. Otherwise they add DataBindingUtil.getDefaultComponent() and delegate to a
 * deprecated overload, which calls the data-binding runtime with R.layout.nim_message_item_cbg_v2.
 * No view lookup happens here: the constructor only stores references that are passed in.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.im.R;

/**
 * NimMessageItemCbgV2BindingImpl fills the constructor's view parameters from its bindings array
 * by slot, so reordering the parameters means reordering the arguments there too.
 */
public abstract class NimMessageItemCbgV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llMessageItemCbg;

  @NonNull
  public final CallbackFixEmotionTextView nimMessageItemTextBody;

  @NonNull
  public final TextView tvActivityText;

  @NonNull
  public final CallbackFixEmotionTextView tvLink;

  /**
   * _localFieldCount tells the runtime how many observable fields to watch;
   * NimMessageItemCbgV2BindingImpl passes 0.
   */
  public NimMessageItemCbgV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, LinearLayout llMessageItemCbg,
      CallbackFixEmotionTextView nimMessageItemTextBody, TextView tvActivityText,
      CallbackFixEmotionTextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.llMessageItemCbg = llMessageItemCbg;
    this.nimMessageItemTextBody = nimMessageItemTextBody;
    this.tvActivityText = tvActivityText;
    this.tvLink = tvLink;
  }

  @NonNull
  public static NimMessageItemCbgV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The proxy receives the arguments, their declared types and a per-method index, so a patch
    // can tell this overload apart from the others.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78560, new Class[]{LayoutInflater.class}, NimMessageItemCbgV2Binding.class);
    if (proxyResult.isSupported) {
      return (NimMessageItemCbgV2Binding)proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemCbgV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Because the argument array holds objects only, attachToRoot travels as a Byte, 1 when true
    // and 0 when false, while the declared type stays boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78559, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemCbgV2Binding.class);
    if (proxyResult.isSupported) {
      return (NimMessageItemCbgV2Binding)proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageItemCbgV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false and a non-null root,
    // root only provides layout params.
    return ViewDataBinding.<NimMessageItemCbgV2Binding>inflateInternal(inflater, R.layout.nim_message_item_cbg_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemCbgV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a parentless view whose layout params do not come from any
    // container.
    return ViewDataBinding.<NimMessageItemCbgV2Binding>inflateInternal(inflater, R.layout.nim_message_item_cbg_v2, null, false, component);
  }

  public static NimMessageItemCbgV2Binding bind(@NonNull View view) {
    // This wraps a view that is already inflated instead of inflating a new one, so the view has
    // to come from the nim_message_item_cbg_v2 layout.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78561, new Class[]{View.class}, NimMessageItemCbgV2Binding.class);
    if (proxyResult.isSupported) {
      return (NimMessageItemCbgV2Binding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemCbgV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (NimMessageItemCbgV2Binding)bind(component, view, R.layout.nim_message_item_cbg_v2);
  }

  /**
   * This is the static redirect passed into each proxy call of this class; it holds null until
   * something assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

}
