/*
 * Exposes the checkbox, head image and name label of the item_grid_gang_select_user_sub layout,
 * along with factory methods that either inflate that layout or bind an existing view. Each
 * non-deprecated factory first offers its arguments to PatchProxy. Only when the result is
 * unsupported does it call the deprecated overload with DataBindingUtil's default component, which
 * finishes in ViewDataBinding.inflateInternal or the inherited bind.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemGridGangSelectUserSubBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final HeadImageView ivHead;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow the order cbSelect, ivHead, tvName, so a subclass must pass its resolved
   * views in that sequence.
   */
  public ItemGridGangSelectUserSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelect, HeadImageView ivHead, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.ivHead = ivHead;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemGridGangSelectUserSubBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemGridGangSelectUserSubBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // This is a static call: no target, static flag true, and clsArr holds the one parameter type
    // for the one argument.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78101, clsArr, ItemGridGangSelectUserSubBinding.class);
    // When unsupported, it inflates with no parent, unattached, using the default component.
    return proxy.isSupported ? (ItemGridGangSelectUserSubBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGridGangSelectUserSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Byte 1 stands for true and 0 for false inside the argument array; clsArr still declares
    // Boolean.TYPE.
    Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemGridGangSelectUserSubBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 78100, clsArr, ItemGridGangSelectUserSubBinding.class);
    // The fallback forwards parent and attachToParent unchanged.
    return proxy.isSupported ? (ItemGridGangSelectUserSubBinding) proxy.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGridGangSelectUserSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Given a non-null parent, the root takes its layout params from it and is added as a child
    // only if attachToParent is true.
    return ViewDataBinding.<ItemGridGangSelectUserSubBinding>inflateInternal(inflater, R.layout.item_grid_gang_select_user_sub, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGridGangSelectUserSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and a false attach flag, the root is returned detached with no parent
    // layout params.
    return ViewDataBinding.<ItemGridGangSelectUserSubBinding>inflateInternal(inflater, R.layout.item_grid_gang_select_user_sub, null, false, component);
  }

  public static ItemGridGangSelectUserSubBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemGridGangSelectUserSubBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78102, clsArr, ItemGridGangSelectUserSubBinding.class);
    // Reaches the default-component bind only when PatchProxy reports the call unsupported.
    return proxy.isSupported ? (ItemGridGangSelectUserSubBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridGangSelectUserSubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required since the inherited static bind returns ViewDataBinding.
    return (ItemGridGangSelectUserSubBinding)bind(component, view, R.layout.item_grid_gang_select_user_sub);
  }
}
