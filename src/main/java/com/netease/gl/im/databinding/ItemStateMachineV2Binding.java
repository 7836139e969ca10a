/*
 * Gives typed access to six views of the item_state_machine_v2 layout, among them an avatar inside
 * a frame and a state row with a logo and text. The public inflate and bind methods first let the
 * patch proxy take the call through changeQuickRedirect. If the proxy does not take it, they pass
 * the default binding component to the deprecated overloads, which hand the layout id to
 * ViewDataBinding. ItemStateMachineV2BindingImpl supplies the view references, and they stay fixed
 * after construction.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemStateMachineV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvState;

  /**
   * Stores the views in constructor order; the argument order must match the casts made by
   * ItemStateMachineV2BindingImpl.
   */
  public ItemStateMachineV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAvatar, ImageView ivGameLogo, LinearLayout llState, RoundedImageView rivAvatar,
      TextView tvNickname, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.ivGameLogo = ivGameLogo;
    this.llState = llState;
    this.rivAvatar = rivAvatar;
    this.tvNickname = tvNickname;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemStateMachineV2Binding inflate(@NonNull LayoutInflater inflater) {
    // When a patch behind changeQuickRedirect reports the call as handled, its result replaces
    // normal inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78257,
        new Class[]{LayoutInflater.class}, ItemStateMachineV2Binding.class);
    if (result.isSupported) {
      return (ItemStateMachineV2Binding) result.result;
    }
    // With no parent the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * One static value that every proxy call in this class passes; it stays unset until something
   * outside assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static ItemStateMachineV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the Object array, while boolean.class in the
    // Class array keeps the declared parameter type.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        78256, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemStateMachineV2Binding.class);
    if (result.isSupported) {
      return (ItemStateMachineV2Binding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStateMachineV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_state_machine_v2 and attaches it to root only when attachToRoot is true and
    // root is non-null.
    return (ItemStateMachineV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_state_machine_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStateMachineV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is always null here, so the inflated root is never attached.
    return (ItemStateMachineV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_state_machine_v2, null, false, component);
  }

  public static ItemStateMachineV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78258,
        new Class[]{View.class}, ItemStateMachineV2Binding.class);
    if (result.isSupported) {
      return (ItemStateMachineV2Binding) result.result;
    }
    // Binds an already inflated item_state_machine_v2 root with the default component, without
    // inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStateMachineV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStateMachineV2Binding)ViewDataBinding.bind(component, view, R.layout.item_state_machine_v2);
  }
}
