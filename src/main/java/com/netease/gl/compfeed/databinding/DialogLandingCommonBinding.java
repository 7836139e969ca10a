/*
 * Exposes the eleven views of the dialog_landing_common layout as public final fields and offers
 * static factories that either inflate that layout or bind to a view already inflated from it.
 * Each factory without a component argument first asks PatchProxy whether a redirect handles the
 * call and returns that result if so. Otherwise it forwards to an overload that adds
 * DataBindingUtil's default component, and that overload calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_landing_common. The object returned is built by the
 * data binding library for this layout, so callers do not construct this abstract type themselves.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout;

public abstract class DialogLandingCommonBinding extends ViewDataBinding {
  /**
   * Static redirect slot read by each PatchProxy.proxy call in this class; whenever the proxy
   * result is not supported, the factory runs its normal body instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RoundAngleFrameLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ItemGameActionView gameAction;

  @NonNull
  public final RoundAngleFrameLayout iconLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIcBackground;

  /**
   * Receives view references already resolved by a subclass; the first three arguments go to
   * ViewDataBinding unchanged, where _localFieldCount sets how many observable fields the base
   * class tracks.
   */
  public DialogLandingCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundAngleFrameLayout backgroundLayout, ConstraintLayout clContent,
      ItemGameActionView gameAction, RoundAngleFrameLayout iconLayout, ImageView ivBackground,
      ImageView ivClose, ImageView ivIcon, TextView tvButton, TextView tvIntroduce,
      TextView tvTitle, View vIcBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.clContent = clContent;
    this.gameAction = gameAction;
    this.iconLayout = iconLayout;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvButton = tvButton;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
    this.vIcBackground = vIcBackground;
  }

  @NonNull
  public static DialogLandingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte (1 for true, 0 for false) so it fits the Object[] argument
    // array, while the Class[] still lists boolean.class to describe the real signature.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null,
        changeQuickRedirect, true, 28367,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogLandingCommonBinding.class);
    // A supported result means a redirect handled the call, so its object is returned and no
    // inflation happens here.
    if (result.isSupported) {
      return (DialogLandingCommonBinding) result.result;
    }
    // Normal path: reuse the four-argument overload, supplying DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view stays
    // detached; root may also be null.
    return ViewDataBinding.<DialogLandingCommonBinding>inflateInternal(inflater, R.layout.dialog_landing_common, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 28368, new Class[]{LayoutInflater.class}, DialogLandingCommonBinding.class);
    if (result.isSupported) {
      return (DialogLandingCommonBinding) result.result;
    }
    // With no parent given, this ends up inflating with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLandingCommonBinding>inflateInternal(inflater, R.layout.dialog_landing_common, null, false, component);
  }

  public static DialogLandingCommonBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 28369, new Class[]{View.class}, DialogLandingCommonBinding.class);
    if (result.isSupported) {
      return (DialogLandingCommonBinding) result.result;
    }
    // Normal path for an already inflated view, again supplying the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandingCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library build the binding that belongs to
    // dialog_landing_common for this view.
    return (DialogLandingCommonBinding)bind(component, view, R.layout.dialog_landing_common);
  }
}
