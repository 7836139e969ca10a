/*
 * Binds the item_egg_party_empty_my_map_sheet layout and exposes three views: a
 * ScaleRoundedImageView and two text views. Every public factory first tries PatchProxy.proxy with
 * the static changeQuickRedirect and returns the proxy's result when isSupported is true. If not,
 * it continues to a deprecated overload that receives DataBindingUtil.getDefaultComponent(). That
 * overload calls ViewDataBinding.bind or inflateInternal with this layout id. The concrete binding
 * passes the three views into the constructor in a fixed order that differs from the order of
 * their ids.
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
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;

public abstract class ItemEggPartyEmptyMyMapSheetBinding extends ViewDataBinding {
  /**
   * Shared static redirect that is consulted before bind(View) and the two proxied inflate
   * overloads run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final ScaleRoundedImageView ivCreateSheetBtnBg;
  
  @NonNull
  public final TextView tvPlayNow;
  
  @NonNull
  public final TextView tvTip;
  
  /**
   * Parameter order is image, then play-now text, then tip text. The concrete binding passes array
   * slots 2, 3 and 1 in that order.
   */
  public ItemEggPartyEmptyMyMapSheetBinding(Object paramObject, View paramView, int paramInt, ScaleRoundedImageView paramScaleRoundedImageView, TextView paramTextView1, TextView paramTextView2) {
    super(paramObject, paramView, paramInt);
    this.ivCreateSheetBtnBg = paramScaleRoundedImageView;
    this.tvPlayNow = paramTextView1;
    this.tvTip = paramTextView2;
  }
  
  /**
   * Wraps a view that is already inflated. When the proxy does not supply a result, this delegates
   * to the two-argument bind with the default component.
   */
  public static ItemEggPartyEmptyMyMapSheetBinding bind(@NonNull View paramView) {
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyEmptyMyMapSheetBinding.changeQuickRedirect;
    Class[] arrayOfClass = { View.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramView }, null, changeQuickRedirect, true, 30047, arrayOfClass, ItemEggPartyEmptyMyMapSheetBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyEmptyMyMapSheetBinding)patchProxyResult.result : bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Resolves the binding by this layout id, then casts it to this type.
   */
  @Deprecated
  public static ItemEggPartyEmptyMyMapSheetBinding bind(@NonNull View paramView, @Nullable Object paramObject) {
    return (ItemEggPartyEmptyMyMapSheetBinding)ViewDataBinding.<ItemEggPartyEmptyMyMapSheetBinding>bind(paramObject, paramView, R.layout.item_egg_party_empty_my_map_sheet);
  }
  
  /**
   * Inflates without a parent. If the proxy declines, this routes to the overload that passes a
   * null parent and false for attach.
   */
  @NonNull
  public static ItemEggPartyEmptyMyMapSheetBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyEmptyMyMapSheetBinding.changeQuickRedirect;
    Class[] arrayOfClass = { LayoutInflater.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramLayoutInflater }, null, changeQuickRedirect, true, 30046, arrayOfClass, ItemEggPartyEmptyMyMapSheetBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyEmptyMyMapSheetBinding)patchProxyResult.result : inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Inflates into an optional parent, attaching only when the flag is true and a parent exists.
   */
  @NonNull
  public static ItemEggPartyEmptyMyMapSheetBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // The boolean is boxed as a Byte of 1 or 0 for the proxy's object array, while boolean.class
    // still describes the parameter.
    Byte byte_ = new Byte(paramBoolean ? (byte)1 : (byte)0);
    ChangeQuickRedirect changeQuickRedirect = ItemEggPartyEmptyMyMapSheetBinding.changeQuickRedirect;
    Class[] arrayOfClass = { LayoutInflater.class, ViewGroup.class, boolean.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramLayoutInflater, paramViewGroup, byte_ }, null, changeQuickRedirect, true, 30045, arrayOfClass, ItemEggPartyEmptyMyMapSheetBinding.class);
    return patchProxyResult.isSupported ? (ItemEggPartyEmptyMyMapSheetBinding)patchProxyResult.result : inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Inflation ends here: inflateInternal receives this layout id plus the caller's parent, attach
   * flag and component.
   */
  @Deprecated
  @NonNull
  public static ItemEggPartyEmptyMyMapSheetBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    return ViewDataBinding.<ItemEggPartyEmptyMyMapSheetBinding>inflateInternal(paramLayoutInflater, R.layout.item_egg_party_empty_my_map_sheet, paramViewGroup, paramBoolean, paramObject);
  }
  
  /**
   * Behaves like the four-argument inflate with a null parent and no attachment.
   */
  @Deprecated
  @NonNull
  public static ItemEggPartyEmptyMyMapSheetBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject) {
    return ViewDataBinding.<ItemEggPartyEmptyMyMapSheetBinding>inflateInternal(paramLayoutInflater, R.layout.item_egg_party_empty_my_map_sheet, null, false, paramObject);
  }
}
