/*
 * Declares the typed view fields for the item_u5_map_notify layout and the static factories that
 * inflate or bind it. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout ID, and each bind overload ends in ViewDataBinding.bind. The overloads without a
 * component first ask PatchProxy.proxy whether to return its result, and otherwise delegate with
 * DataBindingUtil.getDefaultComponent(). The root container has no field here, so a subclass must
 * keep it itself.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.MiddleEllipsizeTextView;

public abstract class ItemU5MapNotifyBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ImageView ivComment;
  @NonNull
  public final ImageView ivLike;
  @NonNull
  public final RoundedImageView ivMap;
  @NonNull
  public final TextView tvComment;
  @NonNull
  public final TextView tvTime;
  /**
   * A MiddleEllipsizeTextView, not a plain TextView, so the title type here differs from tvComment
   * and tvTime.
   */
  @NonNull
  public final MiddleEllipsizeTextView tvTitle;
  /**
   * Typed as a plain View, so only View methods are available on the divider.
   */
  @NonNull
  public final View vDivider;

  /**
   * Receives the views already cast by the subclass, in this fixed order, and stores each in a
   * final field.
   */
  public ItemU5MapNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivComment, ImageView ivLike, RoundedImageView ivMap,
      TextView tvComment, TextView tvTime, MiddleEllipsizeTextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivMap = ivMap;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  /**
   * Static redirect handle read by inflate and bind before they run their default path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static ItemU5MapNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] parameterTypes = {LayoutInflater.class};
    // When the proxy reports the call as supported, its result is returned and no inflation
    // happens.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78353, parameterTypes, ItemU5MapNotifyBinding.class);
    if (patchProxyResult.isSupported) {
      return (ItemU5MapNotifyBinding) patchProxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemU5MapNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    // attachToRoot is boxed as a Byte of 1 or 0 so it can go into the Object[] argument array.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78352, parameterTypes, ItemU5MapNotifyBinding.class);
    if (patchProxyResult.isSupported) {
      return (ItemU5MapNotifyBinding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemU5MapNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_u5_map_notify under root. A null root gives a view without parent layout
    // params.
    return (ItemU5MapNotifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_u5_map_notify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemU5MapNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller places the returned root view.
    return (ItemU5MapNotifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_u5_map_notify, null, false, component);
  }

  /**
   * Wraps an existing view from this layout after the same PatchProxy check as inflate.
   */
  public static ItemU5MapNotifyBinding bind(@NonNull View view) {
    Class[] parameterTypes = {View.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78354, parameterTypes, ItemU5MapNotifyBinding.class);
    if (patchProxyResult.isSupported) {
      return (ItemU5MapNotifyBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemU5MapNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so ViewDataBinding.bind creates the matching binding class for the
    // view.
    return (ItemU5MapNotifyBinding) bind(component, view, R.layout.item_u5_map_notify);
  }
}
