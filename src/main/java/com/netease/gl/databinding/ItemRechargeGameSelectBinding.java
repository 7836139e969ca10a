/*
 * Exposes the game icon and two text views of the item_recharge_game_select layout, with static
 * methods to inflate the layout or bind an existing view. Each non-deprecated method first offers
 * its call to PatchProxy.proxy with changeQuickRedirect and returns the proxy's result when
 * isSupported is set. Otherwise it adds DataBindingUtil.getDefaultComponent() and calls the
 * deprecated overload. That overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_recharge_game_select.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class ItemRechargeGameSelectBinding extends ViewDataBinding {
  
  /**
   * Hook given to each PatchProxy.proxy call here; static methods pass null as the instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameExtra;

  @NonNull
  public final TextView tvGameName;

  /**
   * Stores the three views the subclass found; _localFieldCount is passed to ViewDataBinding as
   * is.
   */
  public ItemRechargeGameSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGameIcon, TextView tvGameExtra, TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.tvGameExtra = tvGameExtra;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public static ItemRechargeGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The proxied result is used only when isSupported is true; otherwise inflation continues with
    // the default component and no parent.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,true,72691,  new Class[] { LayoutInflater.class}, ItemRechargeGameSelectBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemRechargeGameSelectBinding)proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 while its declared type is boolean.class, keeping
    // the values and the signature aligned.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,true,72690,  new Class[] { LayoutInflater.class, ViewGroup.class,boolean.class}, ItemRechargeGameSelectBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemRechargeGameSelectBinding)proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_recharge_game_select into root, attaching it only if
    // attachToRoot is true, and returns the component's binding for it.
    return ViewDataBinding.<ItemRechargeGameSelectBinding>inflateInternal(inflater, R.layout.item_recharge_game_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRechargeGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null root and attachToRoot false.
    return ViewDataBinding.<ItemRechargeGameSelectBinding>inflateInternal(inflater, R.layout.item_recharge_game_select, null, false, component);
  }

  public static ItemRechargeGameSelectBinding bind(@NonNull View view) {
    // If the proxy reports isSupported, its result replaces binding the view.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,true,72692,  new Class[] { View.class}, ItemRechargeGameSelectBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemRechargeGameSelectBinding)proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeGameSelectBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The component comes first in ViewDataBinding.bind; the cast holds only when the layout id
    // yields this binding type.
    return (ItemRechargeGameSelectBinding)bind(_bindingComponent, view, R.layout.item_recharge_game_select);
  }
}
