/*
 * Typed holder for the item_gift_center_title_all layout, exposing its single TextView, titleTv,
 * as a final field set in the constructor. The inflate and bind methods that take no component let
 * a patch held in changeQuickRedirect answer first through PatchProxy. When none does, they
 * delegate to the overloads that take a binding component, supplying DataBindingUtil's default.
 * Those overloads pass the layout id to ViewDataBinding, which inflates or maps the views and
 * returns the concrete subclass instance, cast here to this type.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGiftCenterTitleAllBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView titleTv;

  /**
   * Only titleTv is handed in; the root layout is kept by the concrete subclass, not by this
   * class.
   */
  public ItemGiftCenterTitleAllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemGiftCenterTitleAllBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109222, new Class[]{LayoutInflater.class}, ItemGiftCenterTitleAllBinding.class);
    if (result.isSupported) {
      return (ItemGiftCenterTitleAllBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemGiftCenterTitleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels as a Byte of 1 or 0 in the argument array, paired with boolean's
    // primitive Class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 109221, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGiftCenterTitleAllBinding.class);
    if (result.isSupported) {
      return (ItemGiftCenterTitleAllBinding) result.result;
    } else {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemGiftCenterTitleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the three-argument form, this overload runs no patch check.
    return (ItemGiftCenterTitleAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_center_title_all, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGiftCenterTitleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes on the root are not turned into layout params, and
    // nothing is attached.
    return (ItemGiftCenterTitleAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_center_title_all, null, false, component);
  }

  public static ItemGiftCenterTitleAllBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109223, new Class[]{View.class}, ItemGiftCenterTitleAllBinding.class);
    if (result.isSupported) {
      return (ItemGiftCenterTitleAllBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemGiftCenterTitleAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view tree inflated from item_gift_center_title_all instead of inflating a
    // new one.
    return (ItemGiftCenterTitleAllBinding)bind(component, view, R.layout.item_gift_center_title_all);
  }
}
