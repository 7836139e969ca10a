/*
 * Exposes the single ImageView of the layout_card_netease_vip_super_vip layout as a final field,
 * neteaseSuperVipImage. Its static factories inflate that layout or bind an existing view. The
 * public entry points each run a PatchProxy check first. When the check reports the call as
 * handled, its result is returned. When it does not, the call continues with
 * DataBindingUtil.getDefaultComponent() into the component overloads, which reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class LayoutCardNeteaseVipSuperVipBinding extends ViewDataBinding {
  /**
   * Each PatchProxy.proxy call in this class reads this hook. When the returned result reports
   * isSupported, the normal path is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView neteaseSuperVipImage;

  /**
   * Stores the image view found by the subclass, and forwards _localFieldCount unchanged to
   * ViewDataBinding.
   */
  public LayoutCardNeteaseVipSuperVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView neteaseSuperVipImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.neteaseSuperVipImage = neteaseSuperVipImage;
  }

  @NonNull
  public static LayoutCardNeteaseVipSuperVipBinding inflate(@NonNull LayoutInflater inflater) {
      // A handled proxy result is cast and returned. Otherwise inflation goes ahead with no parent
      // view and the default component.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72727,
          new Class[]{LayoutInflater.class}, LayoutCardNeteaseVipSuperVipBinding.class);
      if (result.isSupported)
        return (LayoutCardNeteaseVipSuperVipBinding)result.result;
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardNeteaseVipSuperVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
      // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's Object
      // array.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
          null, changeQuickRedirect, true, 72726, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
          LayoutCardNeteaseVipSuperVipBinding.class);
      if (result.isSupported)
        return (LayoutCardNeteaseVipSuperVipBinding)result.result;
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardNeteaseVipSuperVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload is not routed through the proxy. It passes root and attachToRoot directly to
    // inflation of this layout.
    return ViewDataBinding.<LayoutCardNeteaseVipSuperVipBinding>inflateInternal(inflater, R.layout.layout_card_netease_vip_super_vip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCardNeteaseVipSuperVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutCardNeteaseVipSuperVipBinding>inflateInternal(inflater, R.layout.layout_card_netease_vip_super_vip, null, false, component);
  }

  public static LayoutCardNeteaseVipSuperVipBinding bind(@NonNull View view) {
      // When the proxy handles binding the view, its result is returned cast to this type.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72728,
          new Class[]{View.class}, LayoutCardNeteaseVipSuperVipBinding.class);
      if (result.isSupported)
        return (LayoutCardNeteaseVipSuperVipBinding)result.result;
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardNeteaseVipSuperVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_card_netease_vip_super_vip, because the binding is resolved
    // against that layout id before the cast.
    return (LayoutCardNeteaseVipSuperVipBinding)bind(component, view, R.layout.layout_card_netease_vip_super_vip);
  }
}
