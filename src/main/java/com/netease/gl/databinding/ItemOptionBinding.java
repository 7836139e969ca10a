/*
 * Holds the two text views of the item_option layout, tvDesc and tvMakeOption, and provides static
 * factories to create the binding. The plain inflate and bind calls first go through
 * PatchProxy.proxy and return its result when the proxy reports isSupported. Otherwise they call
 * the deprecated overloads with DataBindingUtil.getDefaultComponent(). Those overloads inflate or
 * bind R.layout.item_option through ViewDataBinding.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class ItemOptionBinding extends ViewDataBinding {

  /**
   * Static hook shared by all PatchProxy.proxy calls in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMakeOption;

  /**
   * Only the two text views are exposed; the root container is kept by the subclass, not here.
   */
  public ItemOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDesc, TextView tvMakeOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvMakeOption = tvMakeOption;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy does not report isSupported, control moves to the component overload, which
    // inflates with no parent.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,true,72687,  new Class[] { LayoutInflater.class}, ItemOptionBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemOptionBinding)proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte 1 or 0 in the argument array, with its type listed as
    // boolean.class.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,true,72686,  new Class[] { LayoutInflater.class, ViewGroup.class,boolean.class}, ItemOptionBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemOptionBinding)proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; either way the binding comes
    // from the component for item_option.
    return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, R.layout.item_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and a false attach flag: the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, R.layout.item_option, null, false, component);
  }

  public static ItemOptionBinding bind(@NonNull View view) {
    // The proxied result, when supported, is returned without binding the view here.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,true,72688,  new Class[] { View.class}, ItemOptionBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemOptionBinding)proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast relies on the component returning the item_option binding
    // type.
    return (ItemOptionBinding)bind(component, view, R.layout.item_option);
  }
}
