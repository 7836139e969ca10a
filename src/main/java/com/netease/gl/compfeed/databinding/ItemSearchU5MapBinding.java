/*
 * Declares nine typed view handles for the item_search_u5_map layout, among them a
 * RoundedImageView for the map image, and the static factories that create a binding for it. Each
 * public factory asks PatchProxy first and returns its result when the proxy reports the call as
 * supported. Otherwise it adds DataBindingUtil's default component and delegates to a deprecated
 * overload that passes R.layout.item_search_u5_map to ViewDataBinding's bind or inflateInternal.
 * The constructor stores each view once in a final field, so callers read views directly from the
 * binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemSearchU5MapBinding extends ViewDataBinding {
  //static field
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivCreator;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RoundedImageView ivMap;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical parameter order, and ViewDataBinding receives the root and local
   * field count before any field is set.
   */
  public ItemSearchU5MapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCreator, ImageView ivLike, RoundedImageView ivMap, ImageView ivPlayer,
      FrameLayout layoutAvatar, TextView tvCreator, TextView tvLike, TextView tvPlayer,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCreator = ivCreator;
    this.ivLike = ivLike;
    this.ivMap = ivMap;
    this.ivPlayer = ivPlayer;
    this.layoutAvatar = layoutAvatar;
    this.tvCreator = tvCreator;
    this.tvLike = tvLike;
    this.tvPlayer = tvPlayer;
    this.tvTitle = tvTitle;
  }

  public static ItemSearchU5MapBinding bind(@NonNull View view) {
    // The proxy check comes first; a supported result is cast and returned without binding the
    // view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30736, new Class[] {View.class}, ItemSearchU5MapBinding.class);
    if (result.isSupported) {
      return (ItemSearchU5MapBinding) result.result;
    }
    // Otherwise binds with the default component through the deprecated two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchU5MapBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view against the u5 map layout id and casts the binding.
    return (ItemSearchU5MapBinding)bind(component, view, R.layout.item_search_u5_map);
  }

  @NonNull
  public static ItemSearchU5MapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same early-return pattern, keyed on the inflater alone.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30735, new Class[] {LayoutInflater.class}, ItemSearchU5MapBinding.class);
    if (result.isSupported) {
      return (ItemSearchU5MapBinding) result.result;
    }
    // Delegates to the two-argument inflate, which passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchU5MapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as Byte 1 or 0 for the proxy's argument array, with Boolean.TYPE in
    // the type array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30734, new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchU5MapBinding.class);
    if (result.isSupported) {
      return (ItemSearchU5MapBinding) result.result;
    }
    // Adds the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchU5MapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the u5 map layout with the given parent and attach flag, and the
    // result is cast to this type.
    return (ItemSearchU5MapBinding)inflateInternal(inflater, R.layout.item_search_u5_map, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchU5MapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return (ItemSearchU5MapBinding)inflateInternal(inflater, R.layout.item_search_u5_map, null, false, component);
  }
}
