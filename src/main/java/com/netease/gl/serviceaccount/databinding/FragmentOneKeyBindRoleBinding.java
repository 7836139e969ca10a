/*
 * Holds typed references to the views of fragment_one_key_bind_role and creates the binding by
 * inflating that layout or by binding a view already inflated from it. Each public factory without
 * a component parameter hands its arguments to PatchProxy and returns the patch result when it is
 * marked supported. Otherwise it delegates to a deprecated overload with the default data binding
 * component, which does the work through ViewDataBinding. Unlike the multi-account binding, it
 * declares no loading views and no field for the root, so the root is reached only through the
 * base class.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentOneKeyBindRoleBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call; a result not marked supported leaves the factory to run
   * its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomRecycleView recyclerView;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final YXFBusyIndicatorView tvActionLoading;

  @NonNull
  public final Space tvActionPlaceholder;

  @NonNull
  public final TextView tvBindManual;

  @NonNull
  public final View vMask;

  /**
   * A subclass must pass the eight views in exactly this order; tvAction and tvBindManual share a
   * type and vMask accepts any View, so a swap among them would not be caught by casts.
   */
  public FragmentOneKeyBindRoleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, CustomRecycleView recyclerView,
      DragDownToolbar toolbar, TextView tvAction, YXFBusyIndicatorView tvActionLoading,
      Space tvActionPlaceholder, TextView tvBindManual, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
    this.tvActionLoading = tvActionLoading;
    this.tvActionPlaceholder = tvActionPlaceholder;
    this.tvBindManual = tvBindManual;
    this.vMask = vMask;
  }

  @NonNull
  public static FragmentOneKeyBindRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is returned; otherwise the layout is inflated without a parent
    // using the default component.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater},null, changeQuickRedirect,true,96810, new Class[] {LayoutInflater.class}, FragmentOneKeyBindRoleBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentOneKeyBindRoleBinding) patchProxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOneKeyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot becomes a Byte of 1 or 0 in the Object array, and boolean.class in the type
    // array lets PatchProxy match this overload.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null, changeQuickRedirect,true,96809, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentOneKeyBindRoleBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentOneKeyBindRoleBinding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOneKeyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding made
    // through component.
    return ViewDataBinding.<FragmentOneKeyBindRoleBinding>inflateInternal(inflater, R.layout.fragment_one_key_bind_role, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOneKeyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so no parent layout params are applied to the root.
    return ViewDataBinding.<FragmentOneKeyBindRoleBinding>inflateInternal(inflater, R.layout.fragment_one_key_bind_role, null, false, component);
  }

  public static FragmentOneKeyBindRoleBinding bind(@NonNull View view) {
    // A supported patch result is returned; otherwise the view is bound with the default
    // component.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect,true,96811, new Class[] {View.class}, FragmentOneKeyBindRoleBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentOneKeyBindRoleBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneKeyBindRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_one_key_bind_role, as the result is cast to
    // this type.
    return (FragmentOneKeyBindRoleBinding)ViewDataBinding.bind(component, view, R.layout.fragment_one_key_bind_role);
  }
}
