/*
 * Creates the binding for the item_team_cbg_msg_title layout, which exposes no child view fields,
 * only the root held by the base class. The inflate and bind entry points without a component each
 * first ask PatchProxy to handle the call under their own id. If it does not, they forward to the
 * overloads that take DataBindingUtil's default component. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the data
 * binding runtime supplies the concrete instance.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;

public abstract class ItemTeamCbgMsgTitleBinding extends ViewDataBinding {
  /**
   * Passed to PatchProxy.proxy as the redirect by the proxied static methods below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Takes no child views, because the binding keeps no references below its root.
   */
  public ItemTeamCbgMsgTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTeamCbgMsgTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // If the proxy reports the call as handled, its result is cast and returned, and normal
    // inflation is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78281, new Class[]{LayoutInflater.class}, ItemTeamCbgMsgTitleBinding.class);
    if (result.isSupported) {
      return (ItemTeamCbgMsgTitleBinding) result.result;
    }
    // Falls back to inflating with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeamCbgMsgTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 or 0, since the proxy takes an object array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 78280, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTeamCbgMsgTitleBinding.class);
    if (result.isSupported) {
      return (ItemTeamCbgMsgTitleBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeamCbgMsgTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<ItemTeamCbgMsgTitleBinding>inflateInternal(inflater, R.layout.item_team_cbg_msg_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTeamCbgMsgTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTeamCbgMsgTitleBinding>inflateInternal(inflater, R.layout.item_team_cbg_msg_title, null, false, component);
  }

  @NonNull
  public static ItemTeamCbgMsgTitleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78282, new Class[]{View.class}, ItemTeamCbgMsgTitleBinding.class);
    if (result.isSupported) {
      return (ItemTeamCbgMsgTitleBinding) result.result;
    }
    // Otherwise binds the existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeamCbgMsgTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_team_cbg_msg_title for the cast to succeed.
    return (ItemTeamCbgMsgTitleBinding)bind(component, view, R.layout.item_team_cbg_msg_title);
  }
}
