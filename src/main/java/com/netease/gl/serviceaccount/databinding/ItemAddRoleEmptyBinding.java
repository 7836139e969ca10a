/*
 * Declares the data-binding holder for the item_add_role_empty layout, which keeps that layout's
 * single TextView, tv. Static inflate and bind factories create it: the parameter-light overloads
 * consult PatchProxy first. If the proxy does not handle the call, they fall through to the
 * component overloads with DataBindingUtil.getDefaultComponent(). Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_add_role_empty and cast the result to
 * this type.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class ItemAddRoleEmptyBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tv;

  /**
   * Takes tv already located by the subclass and stores it once in a final field; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  public ItemAddRoleEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  @NonNull
  public static ItemAddRoleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No instance exists in a static method, so null is passed as the receiver and true marks the
    // call as static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 84946,
        new Class[]{LayoutInflater.class}, ItemAddRoleEmptyBinding.class);
    return result.isSupported ? (ItemAddRoleEmptyBinding) result.result
        : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddRoleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as Byte 1 or 0 for the Object array, while boolean.class keeps its
    // declared type.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 84945,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemAddRoleEmptyBinding.class);
    return result.isSupported ? (ItemAddRoleEmptyBinding) result.result
        : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddRoleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated item is added to root or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemAddRoleEmptyBinding>inflateInternal(inflater, R.layout.item_add_role_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAddRoleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached and without a parent, so no container layout parameters reach the item's
    // root.
    return ViewDataBinding.<ItemAddRoleEmptyBinding>inflateInternal(inflater, R.layout.item_add_role_empty, null, false, component);
  }

  public static ItemAddRoleEmptyBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 84947,
        new Class[]{View.class}, ItemAddRoleEmptyBinding.class);
    return result.isSupported ? (ItemAddRoleEmptyBinding) result.result
        : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddRoleEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an item_add_role_empty hierarchy, and the result is
    // cast to this type.
    return (ItemAddRoleEmptyBinding)bind(component, view, R.layout.item_add_role_empty);
  }
}
