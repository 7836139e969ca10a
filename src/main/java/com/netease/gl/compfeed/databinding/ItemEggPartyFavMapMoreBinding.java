/*
 * Binds the item_egg_party_fav_map_more layout and exposes its one text view as tvTip. Each public
 * factory first hands its arguments to PatchProxy.proxy through the static changeQuickRedirect and
 * returns the proxy's result when isSupported is true. Otherwise it calls a deprecated overload
 * with DataBindingUtil.getDefaultComponent() as the component. That overload passes this layout id
 * to ViewDataBinding.bind or inflateInternal.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemEggPartyFavMapMoreBinding extends ViewDataBinding {
  /**
   * Static redirect that is read at the start of bind(View) and the two proxied inflate overloads.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Filled once in the constructor with the view that the concrete binding maps from slot 1.
   */
  @NonNull
  public final TextView tvTip;
  
  public ItemEggPartyFavMapMoreBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.tvTip = paramTextView;
  }
  
  /**
   * Wraps a view that is already inflated. If no proxy result is returned, this continues with the
   * default component.
   */
  public static ItemEggPartyFavMapMoreBinding bind(@NonNull View paramView) {
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyFavMapMoreBinding.changeQuickRedirect;
    Class[] arrayOfClass = { View.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramView }, null, changeQuickRedirect, true, 30051, arrayOfClass, ItemEggPartyFavMapMoreBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyFavMapMoreBinding)patchProxyResult.result : bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Builds the binding for this layout id and casts it to this type.
   */
  @Deprecated
  public static ItemEggPartyFavMapMoreBinding bind(@NonNull View paramView, @Nullable Object paramObject) {
    return (ItemEggPartyFavMapMoreBinding)ViewDataBinding.<ItemEggPartyFavMapMoreBinding>bind(paramObject, paramView, R.layout.item_egg_party_fav_map_more);
  }
  
  /**
   * Parentless inflation. If the proxy declines, this reaches the overload that passes a null
   * parent and attach false.
   */
  @NonNull
  public static ItemEggPartyFavMapMoreBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyFavMapMoreBinding.changeQuickRedirect;
    Class[] arrayOfClass = { LayoutInflater.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramLayoutInflater }, null, changeQuickRedirect, true, 30050, arrayOfClass, ItemEggPartyFavMapMoreBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyFavMapMoreBinding)patchProxyResult.result : inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Inflates this layout under an optional parent, with attachment controlled by the flag.
   */
  @NonNull
  public static ItemEggPartyFavMapMoreBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // The object array needs a boxed value, so the flag becomes a Byte of 1 or 0, while the type
    // array keeps boolean.class.
    Byte byte_ = new Byte(paramBoolean ? (byte)1 : (byte)0);
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyFavMapMoreBinding.changeQuickRedirect;
    Class[] arrayOfClass = { LayoutInflater.class, ViewGroup.class, boolean.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramLayoutInflater, paramViewGroup, byte_ }, null, changeQuickRedirect, true, 30049, arrayOfClass, ItemEggPartyFavMapMoreBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyFavMapMoreBinding)patchProxyResult.result : inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Final inflation path: inflateInternal with this layout id and the caller's parent, flag and
   * component.
   */
  @Deprecated
  @NonNull
  public static ItemEggPartyFavMapMoreBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    return ViewDataBinding.<ItemEggPartyFavMapMoreBinding>inflateInternal(paramLayoutInflater, R.layout.item_egg_party_fav_map_more, paramViewGroup, paramBoolean, paramObject);
  }
  
  /**
   * Same as the four-argument inflate with parent null and attach false.
   */
  @Deprecated
  @NonNull
  public static ItemEggPartyFavMapMoreBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject) {
    return ViewDataBinding.<ItemEggPartyFavMapMoreBinding>inflateInternal(paramLayoutInflater, R.layout.item_egg_party_fav_map_more, null, false, paramObject);
  }
}
