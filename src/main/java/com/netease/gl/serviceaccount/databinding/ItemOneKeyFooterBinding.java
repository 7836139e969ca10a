/*
 * Exposes the manual-bind TextView of the item_one_key_footer layout and provides static ways to
 * inflate that layout or attach to a view already built from it. The argument-only factories first
 * offer the call to PatchProxy.proxy along with changeQuickRedirect and return its result when
 * isSupported is set. Otherwise they delegate to a deprecated overload that takes an explicit
 * component and uses DataBindingUtil's default one. ViewDataBinding then inflates or binds against
 * R.layout.item_one_key_footer.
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

public abstract class ItemOneKeyFooterBinding extends ViewDataBinding {
  /**
   * Each factory below consults this through PatchProxy.proxy. The normal inflate or bind path
   * runs only when the proxy reports the call unsupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView tvBindManual;

  /**
   * Keeps the single view looked up from the footer layout; the local field count is forwarded to
   * ViewDataBinding.
   */
  public ItemOneKeyFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBindManual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBindManual = tvBindManual;
  }

  @NonNull
  public static ItemOneKeyFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is boxed as a Byte in the argument array (true to 1, false to 0), while the
    // declared parameter type stays boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot  ? (byte) 1:(byte)0) }, null, changeQuickRedirect, true, 96949, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ItemOneKeyFooterBinding.class);
    if (patchProxyResult.isSupported){
      return (ItemOneKeyFooterBinding) patchProxyResult.result;
    }
    // Fallback path: delegates with the default component, keeping the caller's root and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneKeyFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false it is only sized using
    // root's layout parameters.
    return ViewDataBinding.<ItemOneKeyFooterBinding>inflateInternal(inflater, R.layout.item_one_key_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOneKeyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96950, new Class[]{LayoutInflater.class},ItemOneKeyFooterBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemOneKeyFooterBinding) patchProxyResult.result;
    }
    // Without a parent argument this reaches the overload that inflates with a null root and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneKeyFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root plus false: the footer view comes back detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemOneKeyFooterBinding>inflateInternal(inflater, R.layout.item_one_key_footer, null, false, component);
  }

  public static ItemOneKeyFooterBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96951, new Class[]{View.class}, ItemOneKeyFooterBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemOneKeyFooterBinding)patchProxyResult.result;
    }
    // For a view that is already inflated; after the redirect check it wraps the view rather than
    // creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOneKeyFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding is checked against the footer layout resource, so the argument should be that
    // layout's root view.
    return (ItemOneKeyFooterBinding)ViewDataBinding.<ItemOneKeyFooterBinding>bind(component, view, R.layout.item_one_key_footer);
  }
}
