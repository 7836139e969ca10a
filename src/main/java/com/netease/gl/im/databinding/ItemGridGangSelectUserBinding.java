/*
 * Exposes the category label and the members RecyclerView of the item_grid_gang_select_user
 * layout, together with factory methods that create this binding by inflating the layout or by
 * binding an existing view. Each non-deprecated factory asks PatchProxy first. Only if that is
 * unsupported does it delegate to the deprecated overload with DataBindingUtil's default
 * component, which calls ViewDataBinding.inflateInternal or the inherited bind.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemGridGangSelectUserBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvCategory;

  /**
   * Order matters: the RecyclerView comes before the TextView, and the subclass passes its array
   * slots in that order.
   */
  public ItemGridGangSelectUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMembers, TextView tvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMembers = rvMembers;
    this.tvCategory = tvCategory;
  }

  @NonNull
  public static ItemGridGangSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemGridGangSelectUserBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // The target is null and the static flag is true because inflate is static.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78097, clsArr, ItemGridGangSelectUserBinding.class);
    return proxy.isSupported ? (ItemGridGangSelectUserBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGridGangSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Boxes attachToParent as Byte 1 or 0; clsArr still names Boolean.TYPE as the parameter type.
    Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemGridGangSelectUserBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 78096, clsArr, ItemGridGangSelectUserBinding.class);
    // The fallback keeps the caller's parent and attach flag and adds only the default component.
    return proxy.isSupported ? (ItemGridGangSelectUserBinding) proxy.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGridGangSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent lends the root its layout params; attachment happens only when
    // attachToParent is true.
    return ViewDataBinding.<ItemGridGangSelectUserBinding>inflateInternal(inflater, R.layout.item_grid_gang_select_user, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGridGangSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<ItemGridGangSelectUserBinding>inflateInternal(inflater, R.layout.item_grid_gang_select_user, null, false, component);
  }

  public static ItemGridGangSelectUserBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemGridGangSelectUserBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78098, clsArr, ItemGridGangSelectUserBinding.class);
    // Only an unsupported PatchProxy result reaches the default-component bind.
    return proxy.isSupported ? (ItemGridGangSelectUserBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridGangSelectUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind is typed ViewDataBinding, so the result is cast.
    return (ItemGridGangSelectUserBinding)bind(component, view, R.layout.item_grid_gang_select_user);
  }
}
