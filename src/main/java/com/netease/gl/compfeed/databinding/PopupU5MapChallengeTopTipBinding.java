/*
 * Gives typed access to the arrow ImageView and the tip TextView of
 * popup_u5_map_challenge_top_tip, and provides the static ways to create that binding. An inflate
 * or bind call without a component first asks PatchProxy.proxy, passing its arguments and the
 * static changeQuickRedirect. If the result reports isSupported, that object is returned after a
 * cast. If not, the call forwards to the overload that takes a component, supplying
 * DataBindingUtil.getDefaultComponent(). That overload inflates or binds
 * R.layout.popup_u5_map_challenge_top_tip through ViewDataBinding, which yields the generated
 * subclass.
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

public abstract class PopupU5MapChallengeTopTipBinding extends ViewDataBinding {
  /**
   * Shared static hook. Every proxied factory reads it into a local before calling
   * PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTip;

  /**
   * The subclass decides which found views arrive here. Both fields are final and set exactly
   * once, so they cannot be swapped later.
   */
  public PopupU5MapChallengeTopTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvTip = tvTip;
  }

  @NonNull
  public static PopupU5MapChallengeTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArr = {LayoutInflater.class};
    ChangeQuickRedirect changeQuickRedirect = PopupU5MapChallengeTopTipBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31442, clsArr, PopupU5MapChallengeTopTipBinding.class);
    // Without a supported proxy result, this inflates with the default component, no parent and no
    // attaching.
    return patchProxyResult.isSupported ? (PopupU5MapChallengeTopTipBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupU5MapChallengeTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Skips the proxy. With attachToRoot true and a non-null root, the inflated layout is added to
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_u5_map_challenge_top_tip,
                                           root, attachToRoot, component);
  }

  @NonNull
  public static PopupU5MapChallengeTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    ChangeQuickRedirect changeQuickRedirect = PopupU5MapChallengeTopTipBinding.changeQuickRedirect;
    // The boolean is boxed as a Byte of 1 or 0 in the argument array, while clsArr still names
    // boolean for that slot.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31441, clsArr, PopupU5MapChallengeTopTipBinding.class);
    return patchProxyResult.isSupported ? (PopupU5MapChallengeTopTipBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupU5MapChallengeTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false. The caller
    // attaches the returned tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_u5_map_challenge_top_tip, null, false, component);
  }

  public static PopupU5MapChallengeTopTipBinding bind(@NonNull View view) {
    Class[] clsArr = {View.class};
    ChangeQuickRedirect changeQuickRedirect = PopupU5MapChallengeTopTipBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31443, clsArr, PopupU5MapChallengeTopTipBinding.class);
    // Wraps an existing view of this layout instead of inflating. The proxy check runs first, as
    // in the inflate methods.
    return patchProxyResult.isSupported ? (PopupU5MapChallengeTopTipBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupU5MapChallengeTopTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type. The view is expected to be the root of this layout.
    return (PopupU5MapChallengeTopTipBinding)bind(component, view, R.layout.popup_u5_map_challenge_top_tip);
  }
}
