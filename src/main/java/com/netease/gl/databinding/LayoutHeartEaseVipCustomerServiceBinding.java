/*
 * Builds the typed binding for the layout_heart_ease_vip_customer_service layout. The static
 * factories either inflate that layout or attach to a view that already holds it, and the result
 * exposes six of its views as final fields. Each non-deprecated factory first calls
 * PatchProxy.proxy with the shared static changeQuickRedirect. If that reports isSupported, the
 * proxy's result is returned as is; otherwise the call falls through to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Only the deprecated overloads reach ViewDataBinding,
 * through inflateInternal or bind, and the concrete subclass fills the fields through the
 * constructor.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class LayoutHeartEaseVipCustomerServiceBinding extends ViewDataBinding {
  /**
   * Public and static, so it can be set from outside the class; each of the three non-deprecated
   * factories copies it into a local before calling PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Deprecated
  @NonNull
  public static LayoutHeartEaseVipCustomerServiceBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // component is handed through to the new binding as its binding component; root and
    // attachToRoot go to inflation unchanged.
    return ViewDataBinding.<LayoutHeartEaseVipCustomerServiceBinding>inflateInternal(inflater, R.layout.layout_heart_ease_vip_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeartEaseVipCustomerServiceBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 while parameterTypes still lists
    // boolean.class, so both arrays must keep the same order: inflater, root, flag.
    Object[] arguments = new Object[] {inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)};
    ChangeQuickRedirect changeQuickRedirect = LayoutHeartEaseVipCustomerServiceBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
    // The integer constant is different for each factory (72786, 72787, 72788 here); when
    // isSupported is true the cast result is returned and no inflation happens.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(arguments, null, changeQuickRedirect, true, 72786, parameterTypes, LayoutHeartEaseVipCustomerServiceBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutHeartEaseVipCustomerServiceBinding)patchProxyResult.result;
    } 
    // Both branches end in the deprecated four-argument overload, here with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeartEaseVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    Object[] arguments = new Object[] {inflater};
    ChangeQuickRedirect changeQuickRedirect = LayoutHeartEaseVipCustomerServiceBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[] {LayoutInflater.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(arguments, null, changeQuickRedirect, true, 72787, parameterTypes, LayoutHeartEaseVipCustomerServiceBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutHeartEaseVipCustomerServiceBinding)patchProxyResult.result;
    } 
    // Passes no parent and attachToRoot false through the deprecated two-argument overload, so the
    // returned root view is not added to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartEaseVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LayoutHeartEaseVipCustomerServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_heart_ease_vip_customer_service, null, false, component);
  }

  public static LayoutHeartEaseVipCustomerServiceBinding bind(@NonNull View view) {
    Object[] arguments = new Object[] {view};
    ChangeQuickRedirect changeQuickRedirect = LayoutHeartEaseVipCustomerServiceBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[] {View.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(arguments, null, changeQuickRedirect, true, 72788, parameterTypes, LayoutHeartEaseVipCustomerServiceBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutHeartEaseVipCustomerServiceBinding)patchProxyResult.result;
    } 
    // For a view that already holds this layout; nothing is inflated, the binding is created over
    // the existing views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartEaseVipCustomerServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the created binding belongs to this layout, which is what makes
    // the cast valid.
    return (LayoutHeartEaseVipCustomerServiceBinding)ViewDataBinding.bind(component, view, R.layout.layout_heart_ease_vip_customer_service);
  }

  @NonNull
  public final ImageView ivCustomerServiceIcon;

  @NonNull
  public final TextView tvCustomerServiceDescription;

  @NonNull
  public final TextView tvCustomerServiceName;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvWelfareTitle;

  @NonNull
  public final View vCustomerServiceArea;

  /**
   * The subclass passes the views it has already looked up; each field is final and assigned once
   * here, so the argument order must match the order the subclass supplies them in.
   */
  public LayoutHeartEaseVipCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCustomerServiceIcon, TextView tvCustomerServiceDescription, TextView tvCustomerServiceName, TextView tvDetail, TextView tvWelfareTitle, View vCustomerServiceArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCustomerServiceIcon = ivCustomerServiceIcon;
    this.tvCustomerServiceDescription = tvCustomerServiceDescription;
    this.tvCustomerServiceName = tvCustomerServiceName;
    this.tvDetail = tvDetail;
    this.tvWelfareTitle = tvWelfareTitle;
    this.vCustomerServiceArea = vCustomerServiceArea;
  }
}
