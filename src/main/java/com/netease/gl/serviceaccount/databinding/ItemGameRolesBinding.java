/*
 * Abstract binding for the item_game_roles layout that exposes its arrow and game image views,
 * main LinearLayout, game title text and mask view as public final fields. Callers get an instance
 * through the static inflate or bind methods. Each short overload first gives an installed Robust
 * patch the chance to return its own result, then adds the default DataBindingComponent and
 * forwards to the deprecated overloads, which pass R.layout.item_game_roles to ViewDataBinding.
 * ItemGameRolesBindingImpl supplies the views through the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemGameRolesBinding extends ViewDataBinding {
  /**
   * Null until a Robust patch sets it; while null, every PatchProxy.proxy check in this class
   * reports unsupported and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final View vMask;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the views arrive already
   * found and cast, and stay fixed for the binding's lifetime.
   */
  public ItemGameRolesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivGame, LinearLayout layoutMain, TextView tvGame, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivGame = ivGame;
    this.layoutMain = layoutMain;
    this.tvGame = tvGame;
    this.vMask = vMask;
  }

  public static ItemGameRolesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the signature array
    // still names boolean.class.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 96933, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameRolesBinding.class);
    // A patch's result is returned as is, and no inflation happens here in that case.
    if (proxyResult.isSupported) {
          return (ItemGameRolesBinding)proxyResult.result;
    }
    // Fallback adds the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameRolesBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 96934, new Class[] {LayoutInflater.class}, ItemGameRolesBinding.class);
    if (proxyResult.isSupported) {
          return (ItemGameRolesBinding)proxyResult.result;
    }
    // With no parent, inflation goes through the overload that passes a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ItemGameRolesBinding>inflateInternal(inflater, R.layout.item_game_roles, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameRolesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemGameRolesBinding>inflateInternal(inflater, R.layout.item_game_roles, root, attachToRoot, component);
  }

  public static ItemGameRolesBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 96935, new Class[] {View.class}, ItemGameRolesBinding.class);
    if (proxyResult.isSupported) {
          return (ItemGameRolesBinding)proxyResult.result;
    }
    // Wraps a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameRolesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base class builds the binding that belongs to
    // item_game_roles, which is what makes the cast to this type hold.
    return (ItemGameRolesBinding)bind(component, view, R.layout.item_game_roles);
  }
}
