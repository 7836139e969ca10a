/*
 * Data-binding base class for the dialog_vpn_guide_v2 layout that exposes its seven identified
 * views, including the game icon and name, as final fields. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Through these, the
 * data-binding mapper creates the concrete subclass, which passes the resolved views to this
 * constructor. The non-deprecated overloads first let PatchProxy return a patched result, then
 * forward to the deprecated overloads with DataBindingUtil.getDefaultComponent(). Callers then
 * fill the views through the public fields.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogVpnGuideV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the concrete subclass with views it already resolved; the argument order must match
   * the field assignments below.
   */
  public DialogVpnGuideV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, ImageView ivClose, ImageView ivGameIcon, TextView tvContent,
      TextView tvGameName, TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivClose = ivClose;
    this.ivGameIcon = ivGameIcon;
    this.tvContent = tvContent;
    this.tvGameName = tvGameName;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static DialogVpnGuideV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 97566, new Class[]{LayoutInflater.class}, DialogVpnGuideV2Binding.class);
          if (proxy.isSupported) {
              return (DialogVpnGuideV2Binding) proxy.result;
          }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVpnGuideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the patch argument array, 1 for true and 0 for false.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 97565, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogVpnGuideV2Binding.class);
          if (proxy.isSupported) {
              return (DialogVpnGuideV2Binding) proxy.result;
          }
    // Forwards with the default binding component, which may be null when none is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated root is also added to root.
   */
  @Deprecated
  @NonNull
  public static DialogVpnGuideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVpnGuideV2Binding>inflateInternal(inflater, R.layout.dialog_vpn_guide_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogVpnGuideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogVpnGuideV2Binding>inflateInternal(inflater, R.layout.dialog_vpn_guide_v2, null, false, component);
  }

  /**
   * Binds an already inflated dialog_vpn_guide_v2 view instead of inflating a new one.
   */
  public static DialogVpnGuideV2Binding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 97567, new Class[]{View.class}, DialogVpnGuideV2Binding.class);
          if (proxy.isSupported) {
              return (DialogVpnGuideV2Binding) proxy.result;
          }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVpnGuideV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a binding created for R.layout.dialog_vpn_guide_v2.
    return (DialogVpnGuideV2Binding)bind(component, view, R.layout.dialog_vpn_guide_v2);
  }
}
