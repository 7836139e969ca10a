/*
 * Exposes three views of the item_other_account layout: a FrameLayout container and two TextViews
 * for the account and its type. It also provides static factories that inflate the layout or bind
 * to a view already inflated from it. Each factory without a component first passes its arguments,
 * with changeQuickRedirect, to PatchProxy.proxy, and returns that result when isSupported is set.
 * Otherwise it falls back to a deprecated component overload with DataBindingUtil's default
 * component, where ViewDataBinding handles R.layout.item_other_account.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemOtherAccountBinding extends ViewDataBinding {
  /**
   * Handed to PatchProxy.proxy by every public factory; the regular inflate or bind code runs
   * whenever the proxy says the call is unsupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout layoutMkeyAccount;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountType;

  /**
   * Keeps the container and the two text views looked up in the layout, and forwards the local
   * field count to ViewDataBinding.
   */
  public ItemOtherAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutMkeyAccount, TextView tvAccount, TextView tvAccountType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMkeyAccount = layoutMkeyAccount;
    this.tvAccount = tvAccount;
    this.tvAccountType = tvAccountType;
  }

  @NonNull
  public static ItemOtherAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot cannot go into the Object array as a primitive, so it is boxed as a Byte: true
    // becomes 1 and false 0.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot  ? (byte) 1:(byte)0) }, null, changeQuickRedirect, true, 96957, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ItemOtherAccountBinding.class);
    if (patchProxyResult.isSupported){
      return (ItemOtherAccountBinding) patchProxyResult.result;
    }
    // Regular path: same root and attach behavior as the four-argument form, using the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtherAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the view comes back unattached, with root used only to build its
    // layout parameters; when true it is added to root.
    return ViewDataBinding.<ItemOtherAccountBinding>inflateInternal(inflater, R.layout.item_other_account, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOtherAccountBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96958, new Class[]{LayoutInflater.class},ItemOtherAccountBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemOtherAccountBinding) patchProxyResult.result;
    }
    // No parent here, so this forwards to the overload that inflates with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtherAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false yields a detached view whose layout parameters do not come from any
    // parent.
    return ViewDataBinding.<ItemOtherAccountBinding>inflateInternal(inflater, R.layout.item_other_account, null, false, component);
  }

  public static ItemOtherAccountBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96959, new Class[]{View.class}, ItemOtherAccountBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemOtherAccountBinding)patchProxyResult.result;
    }
    // Wraps an existing view instead of inflating, after first checking for a redirect.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOtherAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound against the item_other_account layout resource, so it should be that
    // layout's root.
    return (ItemOtherAccountBinding)ViewDataBinding.<ItemOtherAccountBinding>bind(component, view, R.layout.item_other_account);
  }
}
