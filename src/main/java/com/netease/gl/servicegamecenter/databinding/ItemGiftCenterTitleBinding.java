/*
 * Typed holder for the item_gift_center_title layout, whose only exposed view is the TextView
 * titleTv, assigned once in the constructor. Calls enter through the static inflate and bind
 * methods. Those without a component parameter check PatchProxy for a patch registered in
 * changeQuickRedirect and return its result if the patch handles the call; otherwise they forward
 * with DataBindingUtil's default component. The deprecated component overloads pass the layout id
 * to ViewDataBinding to inflate or map the views, then cast the result to this type.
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

public abstract class ItemGiftCenterTitleBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView titleTv;

  /**
   * The local field count goes straight to ViewDataBinding; the concrete subclass passes 0.
   */
  public ItemGiftCenterTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemGiftCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109226, new Class[]{LayoutInflater.class}, ItemGiftCenterTitleBinding.class);
    if (result.isSupported) {
      return (ItemGiftCenterTitleBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemGiftCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 109225, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGiftCenterTitleBinding.class);
    if (result.isSupported) {
      return (ItemGiftCenterTitleBinding) result.result;
    } else {
      // Takes the same inflation path as the patch-free four-argument overload, with the default
      // component filled in.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemGiftCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ItemGiftCenterTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_center_title, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGiftCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so the caller must add the root to a container itself.
    return (ItemGiftCenterTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_center_title, null, false, component);
  }

  public static ItemGiftCenterTitleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109227, new Class[]{View.class}, ItemGiftCenterTitleBinding.class);
    if (result.isSupported) {
      return (ItemGiftCenterTitleBinding) result.result;
    } else {
      // Binds to an already inflated view of this layout using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemGiftCenterTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGiftCenterTitleBinding)bind(component, view, R.layout.item_gift_center_title);
  }
}
