/*
 * Declares the view holder for the game-info row layout: an image, a text view and the
 * LinearLayout that ItemBindRoleGameInfoBindingImpl fills from bindings slot 0. Each
 * non-deprecated inflate or bind call first asks PatchProxy, through changeQuickRedirect, whether
 * a replacement result exists. Otherwise it falls through to an overload that takes the current
 * default DataBindingUtil component. Those component overloads do the work through inflateInternal
 * or bind with R.layout.item_bind_role_game_info.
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

public abstract class ItemBindRoleGameInfoBinding extends ViewDataBinding {
    /**
     * Hook consulted by the PatchProxy checks in inflate and bind; the deprecated component
     * overloads skip it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvGame;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0.
   */
  public ItemBindRoleGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGame, LinearLayout layoutRoot, TextView tvGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGame = ivGame;
    this.layoutRoot = layoutRoot;
    this.tvGame = tvGame;
  }

  @NonNull
  public static ItemBindRoleGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96910, new Class[]{LayoutInflater.class}, ItemBindRoleGameInfoBinding.class);
    if (result.isSupported) {
        return (ItemBindRoleGameInfoBinding) result.result;
    }
    // With no parent given, the layout is inflated detached, as with inflate(inflater, null,
    // false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBindRoleGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array as a Byte, 1 for true and 0 for false, while the
    // type array still lists boolean.
    PatchProxyResult result2 = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96909, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBindRoleGameInfoBinding.class);
    if (result2.isSupported) {
        return (ItemBindRoleGameInfoBinding) result2.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindRoleGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true and root is non-null; the
    // returned binding is cast to this type.
    return ViewDataBinding.<ItemBindRoleGameInfoBinding>inflateInternal(inflater, R.layout.item_bind_role_game_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBindRoleGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindRoleGameInfoBinding>inflateInternal(inflater, R.layout.item_bind_role_game_info, null, false, component);
  }

  public static ItemBindRoleGameInfoBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96911, new Class[]{View.class}, ItemBindRoleGameInfoBinding.class);
    if (result.isSupported) {
        return (ItemBindRoleGameInfoBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindRoleGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ItemBindRoleGameInfoBinding)bind(component, view, R.layout.item_bind_role_game_info);
  }
}
