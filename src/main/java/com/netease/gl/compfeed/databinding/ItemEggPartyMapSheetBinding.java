/*
 * Exposes the six id-carrying views of the item_egg_party_map_sheet layout (two rounded images and
 * four text views) as public final fields, along with static inflate and bind factories. Each
 * non-deprecated factory first asks PatchProxy, through changeQuickRedirect, whether a patch
 * handles the call. If none does, it delegates to a deprecated overload with DataBindingUtil's
 * default component. That overload resolves item_egg_party_map_sheet through ViewDataBinding and
 * returns the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemEggPartyMapSheetBinding extends ViewDataBinding {
  /**
   * Shared by the three proxied factories below; each passes a null target because the calls are
   * static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMapCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical field order, and the subclass casts its mapped views to match.
   */
  public ItemEggPartyMapSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, RoundedImageView ivCover, TextView tvAuthorName,
      TextView tvDescription, TextView tvMapCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.tvAuthorName = tvAuthorName;
    this.tvDescription = tvDescription;
    this.tvMapCount = tvMapCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemEggPartyMapSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A patch result, when supported, is returned as is; otherwise the view is inflated detached,
    // with a null parent and attachToRoot false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30070, new Class[]{LayoutInflater.class}, ItemEggPartyMapSheetBinding.class);
    if(result.isSupported)
    return (ItemEggPartyMapSheetBinding)result.result;
    else
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEggPartyMapSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to the proxy as a Byte of 1 or 0, with boolean.class listed in the type
    // array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 30069, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemEggPartyMapSheetBinding.class);
    if(result.isSupported) {
    return (ItemEggPartyMapSheetBinding)result.result;
  } else {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  }

  @Deprecated
  @NonNull
  public static ItemEggPartyMapSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No proxy step here; root and attachToRoot go straight to inflateInternal with this layout
    // id.
    return ViewDataBinding.<ItemEggPartyMapSheetBinding>inflateInternal(inflater, R.layout.item_egg_party_map_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemEggPartyMapSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemEggPartyMapSheetBinding>inflateInternal(inflater, R.layout.item_egg_party_map_sheet, null, false, component);
  }

  public static ItemEggPartyMapSheetBinding bind(@NonNull View view) {
    // Expects the root view of an item_egg_party_map_sheet layout, since the fallback binds it
    // against that layout id.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30071, new Class[]{View.class}, ItemEggPartyMapSheetBinding.class);
    if(result.isSupported)
    return (ItemEggPartyMapSheetBinding)result.result;
    else
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEggPartyMapSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so this cast relies on the layout id mapping to
    // this binding class.
    return (ItemEggPartyMapSheetBinding)bind(component, view, R.layout.item_egg_party_map_sheet);
  }
}
