/*
 * Holds typed references to the tip TextView and the mask View of the
 * item_one_key_bind_role_failed layout, and offers static factories that either inflate that
 * layout or wrap a view already inflated from it. Each public factory first hands its arguments to
 * PatchProxy.proxy together with changeQuickRedirect and returns the proxy's result when
 * isSupported is set. Otherwise it falls through to the deprecated overload that takes a
 * component, passing DataBindingUtil's default component. That overload calls ViewDataBinding,
 * which does the inflating or binding against the layout resource.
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

public abstract class ItemOneKeyBindRoleFailedBinding extends ViewDataBinding {
  /**
   * Shared by every factory in this class: each one passes it to PatchProxy.proxy and returns the
   * proxy's result only when isSupported comes back set.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vMask;

  /**
   * Stores the two views found in the inflated layout; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public ItemOneKeyBindRoleFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTip, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
    this.vMask = vMask;
  }

  @NonNull
  public static ItemOneKeyBindRoleFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean travels in the argument array as a Byte, so attachToRoot true is sent as 1 and
    // false as 0, while the Class array still declares boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot  ? (byte) 1:(byte)0) }, null, changeQuickRedirect, true, 96945, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ItemOneKeyBindRoleFailedBinding.class);
    if (patchProxyResult.isSupported){
      return (ItemOneKeyBindRoleFailedBinding) patchProxyResult.result;
    }
    // Normal path: the same layout and root handling as the four-argument form, with the default
    // component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneKeyBindRoleFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root; with attachToRoot false the new view is
    // returned unattached, and root then only supplies layout parameters.
    return ViewDataBinding.<ItemOneKeyBindRoleFailedBinding>inflateInternal(inflater, R.layout.item_one_key_bind_role_failed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOneKeyBindRoleFailedBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96946, new Class[]{LayoutInflater.class},ItemOneKeyBindRoleFailedBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemOneKeyBindRoleFailedBinding) patchProxyResult.result;
    }
    // No parent is given, so this goes through the two-argument overload, which inflates with a
    // null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneKeyBindRoleFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<ItemOneKeyBindRoleFailedBinding>inflateInternal(inflater, R.layout.item_one_key_bind_role_failed, null, false, component);
  }

  public static ItemOneKeyBindRoleFailedBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96947, new Class[]{View.class}, ItemOneKeyBindRoleFailedBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemOneKeyBindRoleFailedBinding)patchProxyResult.result;
    }
    // Wraps a view that already exists instead of inflating a new one; the redirect check comes
    // first, as in the inflate factories.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOneKeyBindRoleFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is told the expected layout resource, so the view passed in should be
    // the root of item_one_key_bind_role_failed.
    return (ItemOneKeyBindRoleFailedBinding)ViewDataBinding.<ItemOneKeyBindRoleFailedBinding>bind(component, view, R.layout.item_one_key_bind_role_failed);
  }
}
