/*
 * Declares the typed view fields for the item_u5_game_message_map_eggshell_v2 layout and the
 * static entry points that build a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout ID. Every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component first ask PatchProxy.proxy whether to
 * return its result, and otherwise add DataBindingUtil.getDefaultComponent() and delegate.
 * Subclasses pass the already-located views to the constructor, which stores them in final fields.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ItemU5GameMessageMapEggshellV2Binding extends ViewDataBinding {

  /**
   * Root container of the item; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout clU5GameMapRoot;
  @NonNull
  public final ImageView ivBgMsgMapCard;
  @NonNull
  public final RoundedImageView ivMap;
  @NonNull
  public final ImageView ivMsgMapTitle;
  @NonNull
  public final ImageView ivTryPlay;
  @NonNull
  public final FakeBoldFontTextView tvGameMapTitle;
  @NonNull
  public final TextView tvMsgMapAuthor;
  @NonNull
  public final TextView tvMsgMapTitle1;
  @NonNull
  public final TextView tvMsgMapTitle2;
  @NonNull
  public final FakeBoldFontTextView tvU5MapType;

  /**
   * The views arrive already cast by the subclass, and _localFieldCount is the number of observed
   * fields, which the subclass in this package passes as 0.
   */
  public ItemU5GameMessageMapEggshellV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clU5GameMapRoot, ImageView ivBgMsgMapCard,
      RoundedImageView ivMap, ImageView ivMsgMapTitle, ImageView ivTryPlay,
      FakeBoldFontTextView tvGameMapTitle, TextView tvMsgMapAuthor, TextView tvMsgMapTitle1,
      TextView tvMsgMapTitle2, FakeBoldFontTextView tvU5MapType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clU5GameMapRoot = clU5GameMapRoot;
    this.ivBgMsgMapCard = ivBgMsgMapCard;
    this.ivMap = ivMap;
    this.ivMsgMapTitle = ivMsgMapTitle;
    this.ivTryPlay = ivTryPlay;
    this.tvGameMapTitle = tvGameMapTitle;
    this.tvMsgMapAuthor = tvMsgMapAuthor;
    this.tvMsgMapTitle1 = tvMsgMapTitle1;
    this.tvMsgMapTitle2 = tvMsgMapTitle2;
    this.tvU5MapType = tvU5MapType;
  }

  /**
   * Static redirect handle passed to PatchProxy.proxy by the overloads that lack a component
   * argument.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static ItemU5GameMessageMapEggshellV2Binding inflate(@NonNull LayoutInflater inflater) {
    Class[] parameterTypes = {LayoutInflater.class};
    // A supported result replaces the whole inflation, and its result is cast and returned as the
    // binding.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78349, parameterTypes, ItemU5GameMessageMapEggshellV2Binding.class);
    if (patchProxyResult.isSupported) {
      return (ItemU5GameMessageMapEggshellV2Binding) patchProxyResult.result;
    }
    // Delegates with the default component, which then inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemU5GameMessageMapEggshellV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[] argument
    // array that PatchProxy.proxy takes.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78348, parameterTypes, ItemU5GameMessageMapEggshellV2Binding.class);
    if (patchProxyResult.isSupported) {
      return (ItemU5GameMessageMapEggshellV2Binding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemU5GameMessageMapEggshellV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root inflates the layout without parent layout params, and attachToRoot decides
    // whether the new view is also added to root.
    return (ItemU5GameMessageMapEggshellV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_u5_game_message_map_eggshell_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemU5GameMessageMapEggshellV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a hierarchy.
    return (ItemU5GameMessageMapEggshellV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_u5_game_message_map_eggshell_v2, null, false, component);
  }

  /**
   * Binds a view that was inflated elsewhere from this layout; it takes the PatchProxy path first
   * and otherwise uses the default component.
   */
  public static ItemU5GameMessageMapEggshellV2Binding bind(@NonNull View view) {
    Class[] parameterTypes = {View.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78350, parameterTypes, ItemU5GameMessageMapEggshellV2Binding.class);
    if (patchProxyResult.isSupported) {
      return (ItemU5GameMessageMapEggshellV2Binding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemU5GameMessageMapEggshellV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells ViewDataBinding.bind which binding to create for the given view.
    return (ItemU5GameMessageMapEggshellV2Binding) bind(component, view, R.layout.item_u5_game_message_map_eggshell_v2);
  }
}
