/*
 * Gives typed access to the five views of the item_sticker_details_header layout: a sticker icon,
 * a name, an ellipsizing description, an add action and a loading image. The public inflate and
 * bind methods first try the patch proxy through changeQuickRedirect. If the proxy does not handle
 * the call, they pass the default binding component to the deprecated overloads, which hand the
 * layout id to ViewDataBinding. ItemStickerDetailsHeaderBindingImpl resolves the views, and the
 * final fields keep them fixed afterwards.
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;

public abstract class ItemStickerDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivStickerIcon;

  @NonNull
  public final TextView tvAddSticker;

  @NonNull
  public final EllipsisTextView tvStickerDesc;

  @NonNull
  public final TextView tvStickerName;

  /**
   * Only assigns the resolved views; the parameter order must match the casts in
   * ItemStickerDetailsHeaderBindingImpl.
   */
  public ItemStickerDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, ImageView ivStickerIcon, TextView tvAddSticker, EllipsisTextView tvStickerDesc,
      TextView tvStickerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.ivStickerIcon = ivStickerIcon;
    this.tvAddSticker = tvAddSticker;
    this.tvStickerDesc = tvStickerDesc;
    this.tvStickerName = tvStickerName;
  }

  @NonNull
  public static ItemStickerDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch behind changeQuickRedirect reports the call as handled, its binding is returned
    // and inflation is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78261,
        new Class[]{LayoutInflater.class}, ItemStickerDetailsHeaderBinding.class);
    if (result.isSupported) {
      return (ItemStickerDetailsHeaderBinding) result.result;
    }
    // Inflates with a null parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Static and shared by every proxy call in the class; it is empty until assigned from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static ItemStickerDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array, while the Class array
    // keeps boolean.class to describe this overload.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        78260, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemStickerDetailsHeaderBinding.class);
    if (result.isSupported) {
      return (ItemStickerDetailsHeaderBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is added to root only when root is non-null and attachToRoot is true.
    return (ItemStickerDetailsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sticker_details_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStickerDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root view's layout parameters are not applied and nothing is
    // attached.
    return (ItemStickerDetailsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sticker_details_header, null, false, component);
  }

  public static ItemStickerDetailsHeaderBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78262,
        new Class[]{View.class}, ItemStickerDetailsHeaderBinding.class);
    if (result.isSupported) {
      return (ItemStickerDetailsHeaderBinding) result.result;
    }
    // Only wraps an existing item_sticker_details_header root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStickerDetailsHeaderBinding)ViewDataBinding.bind(component, view, R.layout.item_sticker_details_header);
  }
}
