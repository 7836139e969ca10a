/*
 * Exposes the single text view of a tip layout and builds that binding by inflation or from an
 * already inflated view. The public overloads without a component first let Robust's PatchProxy
 * handle the call and return its result when isSupported is true. Otherwise they pass
 * DataBindingUtil's default component to deprecated overloads that call ViewDataBinding. The text
 * view reference is final and set only by the constructor.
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

public abstract class ItemPostU5MapTipHolderBinding extends ViewDataBinding {
  /**
   * Static hook read by each PatchProxy.proxy call below; the returned isSupported flag alone
   * decides whether the default body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView tvTips;

  public ItemPostU5MapTipHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemPostU5MapTipHolderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30419, new Class[]{LayoutInflater.class}, ItemPostU5MapTipHolderBinding.class);
    if (result.isSupported) {
      return (ItemPostU5MapTipHolderBinding) result.result;
    }
    // Routes to the component overload with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPostU5MapTipHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 against a declared Boolean.TYPE; the object array
    // and the class array must match in length and order.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30418, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPostU5MapTipHolderBinding.class);
    if (result.isSupported) {
      return (ItemPostU5MapTipHolderBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostU5MapTipHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads run no patch check and inflate this layout directly through
    // inflateInternal.
    return ViewDataBinding.<ItemPostU5MapTipHolderBinding>inflateInternal(inflater, R.layout.item_post_u5_map_tip_holder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPostU5MapTipHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostU5MapTipHolderBinding>inflateInternal(inflater, R.layout.item_post_u5_map_tip_holder, null, false, component);
  }

  public static ItemPostU5MapTipHolderBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30420, new Class[]{View.class}, ItemPostU5MapTipHolderBinding.class);
    if (result.isSupported) {
      return (ItemPostU5MapTipHolderBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostU5MapTipHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Lets ViewDataBinding's static bind build the binding for this layout id on the view, then
    // casts the result to this type.
    return (ItemPostU5MapTipHolderBinding)bind(component, view, R.layout.item_post_u5_map_tip_holder);
  }
}
