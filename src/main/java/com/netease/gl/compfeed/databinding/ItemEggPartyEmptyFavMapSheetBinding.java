/*
 * Binds the item_egg_party_empty_fav_map_sheet layout and exposes its single text view as tvTip.
 * Each public factory first offers the call to PatchProxy.proxy through the static
 * changeQuickRedirect. When the result reports isSupported, that result is cast and returned.
 * Otherwise the call falls through to a deprecated overload that takes a binding component, filled
 * in with DataBindingUtil.getDefaultComponent(). Those overloads then hand this layout id to
 * ViewDataBinding.bind or inflateInternal.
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

public abstract class ItemEggPartyEmptyFavMapSheetBinding extends ViewDataBinding {
  /**
   * Static redirect read by bind(View) and by the two proxied inflate overloads before they do
   * their own work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Assigned once in the constructor from the view that the concrete binding maps to the tv_tip
   * id.
   */
  @NonNull
  public final TextView tvTip;
  
  public ItemEggPartyEmptyFavMapSheetBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.tvTip = paramTextView;
  }
  
  /**
   * Binds a view that is already inflated. If the proxy does not handle the call, this delegates
   * using the default component.
   */
  public static ItemEggPartyEmptyFavMapSheetBinding bind(@NonNull View paramView) {
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyEmptyFavMapSheetBinding.changeQuickRedirect;
    Class[] arrayOfClass = { View.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramView }, null, changeQuickRedirect, true, 30043, arrayOfClass, ItemEggPartyEmptyFavMapSheetBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyEmptyFavMapSheetBinding)patchProxyResult.result : bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Passes this class's layout id so that the binding built for the view is of this type, then
   * casts the result.
   */
  @Deprecated
  public static ItemEggPartyEmptyFavMapSheetBinding bind(@NonNull View paramView, @Nullable Object paramObject) {
    return (ItemEggPartyEmptyFavMapSheetBinding)ViewDataBinding.<ItemEggPartyEmptyFavMapSheetBinding>bind(paramObject, paramView, R.layout.item_egg_party_empty_fav_map_sheet);
  }
  
  /**
   * Inflates with no parent. If the proxy declines, this routes to inflate(inflater, component),
   * which uses a null parent and never attaches.
   */
  @NonNull
  public static ItemEggPartyEmptyFavMapSheetBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyEmptyFavMapSheetBinding.changeQuickRedirect;
    Class[] arrayOfClass = { LayoutInflater.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramLayoutInflater }, null, changeQuickRedirect, true, 30042, arrayOfClass, ItemEggPartyEmptyFavMapSheetBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyEmptyFavMapSheetBinding)patchProxyResult.result : inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * The attach flag only has an effect when a parent is given. The proxy sees the same three
   * arguments.
   */
  @NonNull
  public static ItemEggPartyEmptyFavMapSheetBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // The proxy takes its arguments as objects, so the boolean is boxed as a Byte holding 1 or 0,
    // while the type array still records boolean.class.
    Byte byte_ = new Byte(paramBoolean ? (byte)1 : (byte)0);
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyEmptyFavMapSheetBinding.changeQuickRedirect;
    Class[] arrayOfClass = { LayoutInflater.class, ViewGroup.class, boolean.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramLayoutInflater, paramViewGroup, byte_ }, null, changeQuickRedirect, true, 30041, arrayOfClass, ItemEggPartyEmptyFavMapSheetBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyEmptyFavMapSheetBinding)patchProxyResult.result : inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Final step for inflation: inflateInternal builds this layout with the given parent, attach
   * flag and component.
   */
  @Deprecated
  @NonNull
  public static ItemEggPartyEmptyFavMapSheetBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    return ViewDataBinding.<ItemEggPartyEmptyFavMapSheetBinding>inflateInternal(paramLayoutInflater, R.layout.item_egg_party_empty_fav_map_sheet, paramViewGroup, paramBoolean, paramObject);
  }
  
  /**
   * Equivalent to the four-argument inflate with parent null and attach false.
   */
  @Deprecated
  @NonNull
  public static ItemEggPartyEmptyFavMapSheetBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject) {
    return ViewDataBinding.<ItemEggPartyEmptyFavMapSheetBinding>inflateInternal(paramLayoutInflater, R.layout.item_egg_party_empty_fav_map_sheet, null, false, paramObject);
  }
}
