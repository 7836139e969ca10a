/*
 * Exposes the single head-image view of the item_gang_selected_user layout, plus factory methods
 * that create the binding by inflating that layout or by binding an existing view. Every
 * non-deprecated factory offers the call to PatchProxy first. Only when that is unsupported does
 * it fall back to the deprecated overload carrying DataBindingUtil's default component, which ends
 * in ViewDataBinding.inflateInternal or the inherited bind.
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
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemGangSelectedUserBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final HeadImageView ivHead;

  public ItemGangSelectedUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeadImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view arrives already resolved from the subclass's bindings array.
    this.ivHead = ivHead;
  }

  @NonNull
  public static ItemGangSelectedUserBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemGangSelectedUserBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // This is static dispatch, so the target is null; the single-entry clsArr matches the single
    // argument.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78093, clsArr, ItemGangSelectedUserBinding.class);
    // When unsupported, it inflates with a null parent and attachToParent false.
    return proxy.isSupported ? (ItemGangSelectedUserBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGangSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent becomes Byte 1 or 0 for the argument array; the declared type stays
    // Boolean.TYPE.
    Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemGangSelectedUserBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 78092, clsArr, ItemGangSelectedUserBinding.class);
    return proxy.isSupported ? (ItemGangSelectedUserBinding) proxy.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGangSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is non-null it supplies the root's layout params; the root is added to parent
    // only when attachToParent is true.
    return ViewDataBinding.<ItemGangSelectedUserBinding>inflateInternal(inflater, R.layout.item_gang_selected_user, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGangSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGangSelectedUserBinding>inflateInternal(inflater, R.layout.item_gang_selected_user, null, false, component);
  }

  public static ItemGangSelectedUserBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemGangSelectedUserBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78094, clsArr, ItemGangSelectedUserBinding.class);
    // Falls back to the deprecated bind with the default component when PatchProxy does not handle
    // the call.
    return proxy.isSupported ? (ItemGangSelectedUserBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGangSelectedUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind is typed as ViewDataBinding.
    return (ItemGangSelectedUserBinding)bind(component, view, R.layout.item_gang_selected_user);
  }
}
