/*
 * Holds typed references to the seven views of the activity_register_role_manage layout and offers
 * static factories that inflate or bind it. The subclass fills container from the root slot, so
 * container is the layout's top-level view. The one- and three-argument inflate and the
 * one-argument bind first ask the patch proxy. If it does not answer, they fall through with
 * DataBindingUtil's default component to the deprecated overloads. Those pass
 * R.layout.activity_register_role_manage to ViewDataBinding.inflateInternal or bind.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.setting.R;

public abstract class ActivityRegisterRoleManageBinding extends ViewDataBinding {
  /**
   * The patch checks in this class's static factories read this field. The subclass's own static
   * field of the same name hides it inside the subclass.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Button btnAddRole;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llBottomAddRole;

  @NonNull
  public final ListItemLoadWidget loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns arguments purely by position without null checks. container and llBottomAddRole share
   * no type with each other, but a wrong order among same-typed views would go unnoticed.
   */
  public ActivityRegisterRoleManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddRole, RelativeLayout container, ImageView ivAdd,
      LinearLayout llBottomAddRole, ListItemLoadWidget loading, RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddRole = btnAddRole;
    this.container = container;
    this.ivAdd = ivAdd;
    this.llBottomAddRole = llBottomAddRole;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityRegisterRoleManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Hot-patch hook: a loaded patch may replace this method's result
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132292,
        new Class[]{LayoutInflater.class}, ActivityRegisterRoleManageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRegisterRoleManageBinding) proxyResult.result;
    }
    // A null root with attachToRoot false follows from the two-argument overload, so the returned
    // root view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterRoleManageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 in the argument array, while boolean.class
    // describes it in the type array.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        132291, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityRegisterRoleManageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRegisterRoleManageBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterRoleManageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflater adds the layout to root, so container's parent is then
    // root.
    return ViewDataBinding.<ActivityRegisterRoleManageBinding>inflateInternal(inflater, R.layout.activity_register_role_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterRoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so container gets no layout params from a parent.
    return ViewDataBinding.<ActivityRegisterRoleManageBinding>inflateInternal(inflater, R.layout.activity_register_role_manage, null, false, component);
  }

  public static ActivityRegisterRoleManageBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132293,
        new Class[]{View.class}, ActivityRegisterRoleManageBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityRegisterRoleManageBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterRoleManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the shared ViewDataBinding bind returns the base type; the layout
    // id tells it which binding to create.
    return (ActivityRegisterRoleManageBinding)bind(component, view, R.layout.activity_register_role_manage);
  }
}
