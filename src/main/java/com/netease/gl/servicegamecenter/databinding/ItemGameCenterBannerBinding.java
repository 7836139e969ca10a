/*
 * Wraps the item_game_center_banner layout, whose single referenced view is an ImageView, and
 * offers static ways to inflate the layout or bind an existing view. The public inflate and bind
 * overloads consult the Robust redirect first and return the patched result when one is supported.
 * Otherwise they call the deprecated overload with DataBindingUtil's default component, which
 * gives the layout id to ViewDataBinding to produce the concrete binding.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameCenterBannerBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is returned instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView bannerIv;

  /**
   * Only the banner ImageView is kept. _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  public ItemGameCenterBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIv = bannerIv;
  }

  @NonNull
  public static ItemGameCenterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The patch layer gets the inflater in an argument array with its type, a null receiver
    // flagged as static, and this method's fixed id.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109138,
        new Class[]{LayoutInflater.class}, ItemGameCenterBannerBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterBannerBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameCenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, attachToRoot true is carried as Byte 1 inside the argument array, because the
    // array holds only objects.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect,
        true, 109137, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemGameCenterBannerBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterBannerBinding) result.result;
    }
    // Falls back to the four-argument overload, keeping the parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameCenterBannerBinding>inflateInternal(inflater, R.layout.item_game_center_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the banner view is returned
    // unattached.
    return ViewDataBinding.<ItemGameCenterBannerBinding>inflateInternal(inflater, R.layout.item_game_center_banner, null, false, component);
  }

  public static ItemGameCenterBannerBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109139,
        new Class[]{View.class}, ItemGameCenterBannerBinding.class);
    if (result.isSupported) {
      return (ItemGameCenterBannerBinding) result.result;
    }
    // Unpatched calls use the default component, the same as the inflate paths.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCenterBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding is done by ViewDataBinding.bind for the banner layout id. The cast assumes the view
    // came from that layout.
    return (ItemGameCenterBannerBinding)bind(component, view, R.layout.item_game_center_banner);
  }
}
