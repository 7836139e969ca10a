/*
 * Gives typed access to the arrow ImageView and title TextView of the item_member_game_guild
 * layout, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. The plain public entry points first offer the call to the Robust redirect in
 * changeQuickRedirect, then fall back to the default binding component. The deprecated overloads
 * pass the layout id straight to ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemMemberGameGuildBinding extends ViewDataBinding {

  /**
   * Read by each PatchProxy.proxy call below; when the result it returns is supported, that result
   * replaces the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  /**
   * The local field count sizes the base class's tracking of observed fields; the views are stored
   * as passed.
   */
  public ItemMemberGameGuildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMemberGameGuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Arguments, parameter types and return type describe this exact overload to the redirect;
    // true marks the call as static, since there is no instance.
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {inflater }, null, changeQuickRedirect, true, 78117, new Class[] {LayoutInflater.class }, ItemMemberGameGuildBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMemberGameGuildBinding)proxyResult1.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberGameGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array holds
    // only objects.
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 78116, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class }, ItemMemberGameGuildBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMemberGameGuildBinding)proxyResult1.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemberGameGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A null parent with attachToParent false gives a detached tree that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<ItemMemberGameGuildBinding>inflateInternal(inflater, R.layout.item_member_game_guild, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemMemberGameGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberGameGuildBinding>inflateInternal(inflater, R.layout.item_member_game_guild, null, false, component);
  }

  public static ItemMemberGameGuildBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {view }, null, changeQuickRedirect, true, 78118, new Class[] {View.class }, ItemMemberGameGuildBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMemberGameGuildBinding)proxyResult1.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberGameGuildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_member_game_guild; the layout id tells the base
    // class which binding to create.
    return (ItemMemberGameGuildBinding)bind(component, view, R.layout.item_member_game_guild);
  }
}
