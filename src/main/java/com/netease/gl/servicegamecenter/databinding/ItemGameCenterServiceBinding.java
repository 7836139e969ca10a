/*
 * Holds the single GameGiftCardView of the item_game_center_service layout and provides static
 * bind and inflate factories for it. Each entry without a component first offers its call to the
 * Robust PatchProxy and returns the proxy's result when isSupported is set. Otherwise it adds
 * DataBindingUtil's default component. The overloads that take a component pass this layout id to
 * ViewDataBinding's bind or inflateInternal, which build the concrete subclass.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.widget.GameGiftCardView;

public abstract class ItemGameCenterServiceBinding extends ViewDataBinding {
  /**
   * Passed to each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final GameGiftCardView gameGiftCardView;

  /**
   * Takes only the card view; the subclass passes the layout's root view here.
   */
  public ItemGameCenterServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameGiftCardView gameGiftCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameGiftCardView = gameGiftCardView;
  }

  public static ItemGameCenterServiceBinding bind(@NonNull View view) {
    Class[] paramTypes = new Class[] { View.class };
    Object[] args = new Object[] {view};
    // Static entry: null instance, static flag true, and the view as the only argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109151, paramTypes, ItemGameCenterServiceBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterServiceBinding) proxyResult.result;
    }

    // Falls through to the component-taking bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

 
  @Deprecated
  public static ItemGameCenterServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for item_game_center_service.
    return (ItemGameCenterServiceBinding)bind(component, view, R.layout.item_game_center_service);
  }

  @NonNull
  public static ItemGameCenterServiceBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = new Class[] { LayoutInflater.class };
    Object[] args = new Object[] {inflater};
    // Proxy check for the inflater-only entry.
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109150, paramTypes, ItemGameCenterServiceBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterServiceBinding) proxyResult.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static ItemGameCenterServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] paramTypes = new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class };
    // Booleans go into args as a Byte: true becomes 1 and false becomes 0.
    Object[] args = new Object[] {inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))};
    PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109149, paramTypes, ItemGameCenterServiceBinding.class);
    if (proxyResult.isSupported) {
       return (ItemGameCenterServiceBinding) proxyResult.result;
    }

    // Forwards parent and the attach flag with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only provides layout params to the inflated card.
    return (ItemGameCenterServiceBinding)inflateInternal(inflater, R.layout.item_game_center_service, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCenterServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return (ItemGameCenterServiceBinding)inflateInternal(inflater, R.layout.item_game_center_service, null, false, component);
  }
}
