/*
 * Abstract binding for item_my_game_role_empty, a layout with no child views that carry ids, so
 * the class holds no view fields and only forwards construction to ViewDataBinding. Its static
 * factories come in pairs. The short inflate and bind methods first offer the call to a Robust
 * patch and, if none handles it, repeat it with the default DataBindingComponent through the
 * deprecated overloads, which give ViewDataBinding the layout id.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemMyGameRoleEmptyBinding extends ViewDataBinding {
  /**
   * Null until a patch installs a redirect, so in normal runs each check below falls through to
   * the default path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * No views are passed in; the base class keeps only the root.
   */
  public ItemMyGameRoleEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemMyGameRoleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 because the argument array holds objects.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 96937, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMyGameRoleEmptyBinding.class);
    // The patch's result is cast and returned, skipping inflation entirely.
    if (proxyResult.isSupported) {
          return (ItemMyGameRoleEmptyBinding)proxyResult.result;
    }
    // The default component is null unless the app set one, and inflation then proceeds without
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyGameRoleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 96938, new Class[] {LayoutInflater.class}, ItemMyGameRoleEmptyBinding.class);
    if (proxyResult.isSupported) {
          return (ItemMyGameRoleEmptyBinding)proxyResult.result;
    }
    // Lands in the overload that inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyGameRoleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from item_my_game_role_empty and returns the binding created for its root.
    return ViewDataBinding.<ItemMyGameRoleEmptyBinding>inflateInternal(inflater, R.layout.item_my_game_role_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyGameRoleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ItemMyGameRoleEmptyBinding>inflateInternal(inflater, R.layout.item_my_game_role_empty, null, false, component);
  }

  public static ItemMyGameRoleEmptyBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 96939, new Class[] {View.class}, ItemMyGameRoleEmptyBinding.class);
    if (proxyResult.isSupported) {
          return (ItemMyGameRoleEmptyBinding)proxyResult.result;
    }
    // Binds an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyGameRoleEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to this layout so the result can be cast to this type.
    return (ItemMyGameRoleEmptyBinding)bind(component, view, R.layout.item_my_game_role_empty);
  }
}
