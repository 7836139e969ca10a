/*
 * Declares the binding type for the item_team_system_history_label layout. It has no view fields,
 * so callers reach views only through the root. The inflate overloads create new views and bind
 * wraps an existing view. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass the layout id to ViewDataBinding.
 * Each non-deprecated entry point first asks PatchProxy, and returns the patched result when that
 * result is supported.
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

public abstract class ItemTeamSystemHistoryLabelBinding extends ViewDataBinding {
  /**
   * Hook that PatchProxy consults on every non-deprecated entry point.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Only ViewDataBinding state is set up here, because this layout exposes no views by field.
   */
  public ItemTeamSystemHistoryLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTeamSystemHistoryLabelBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78293, new Class[]{LayoutInflater.class}, ItemTeamSystemHistoryLabelBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTeamSystemHistoryLabelBinding)proxyResult.result;
    }else{
      // Without a patch, this inflates unattached with the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemTeamSystemHistoryLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean becomes a Byte, 1 or 0, so that it fits PatchProxy's Object array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78292, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTeamSystemHistoryLabelBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTeamSystemHistoryLabelBinding)proxyResult.result;
    }else{
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemTeamSystemHistoryLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; a null root leaves them
    // detached.
    return (ItemTeamSystemHistoryLabelBinding)inflateInternal(inflater, R.layout.item_team_system_history_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTeamSystemHistoryLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as root null and attachToRoot false.
    return (ItemTeamSystemHistoryLabelBinding)inflateInternal(inflater, R.layout.item_team_system_history_label, null, false, component);
  }

  /**
   * Wraps an existing view from this layout; nothing is inflated.
   */
  public static ItemTeamSystemHistoryLabelBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78294, new Class[]{View.class}, ItemTeamSystemHistoryLabelBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTeamSystemHistoryLabelBinding)proxyResult.result;
    }else{
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemTeamSystemHistoryLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding check the view against item_team_system_history_label.
    return (ItemTeamSystemHistoryLabelBinding)bind(component, view, R.layout.item_team_system_history_label);
  }
}
