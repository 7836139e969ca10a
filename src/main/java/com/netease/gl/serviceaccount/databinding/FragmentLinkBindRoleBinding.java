/*
 * Gives typed access to the eight views of the fragment_link_bind_role layout, and creates the
 * binding either by inflating that layout or by binding a view already inflated from it. The
 * inflate and bind calls that take no component first ask the Robust patch proxy whether a patch
 * handles them, and return the patch's result if so. Otherwise they add the default binding
 * component and delegate to the deprecated component overloads, which pass the layout ID to the
 * data binding library.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.serviceaccount.R;

/**
 * Callers depend only on the view fields; each field is final and set once in the constructor, so
 * it keeps the same view reference for the life of the binding.
 */
public abstract class FragmentLinkBindRoleBinding extends ViewDataBinding {
  // Hook for Robust hot-fix patches; a loaded patch may supply a method's result.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final LinearLayout llContainerContent;

  @NonNull
  public final LinearLayout llContainerTitle;

  @NonNull
  public final RoundedImageView rivBanner;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkTitle;

  /**
   * Stores views the subclass has already located; the count of observed local fields goes to the
   * base class unchanged.
   */
  public FragmentLinkBindRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBanner, AppCompatImageView ivCopy, LinearLayout llContainerContent,
      LinearLayout llContainerTitle, RoundedImageView rivBanner, TextView tvCopy, TextView tvLink,
      TextView tvLinkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivCopy = ivCopy;
    this.llContainerContent = llContainerContent;
    this.llContainerTitle = llContainerTitle;
    this.rivBanner = rivBanner;
    this.tvCopy = tvCopy;
    this.tvLink = tvLink;
    this.tvLinkTitle = tvLinkTitle;
  }

  @NonNull
  public static FragmentLinkBindRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // When isSupported is true, the patch's result is cast to this type. Otherwise the call goes
    // to the component overload, which inflates with no parent and without attaching.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96782,
        new Class[]{LayoutInflater.class}, FragmentLinkBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentLinkBindRoleBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLinkBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the patch argument array, while the declared
    // parameter type list still names boolean.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect, true, 96781,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentLinkBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentLinkBindRoleBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinkBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No patch check runs here; a null root gives the inflated view no parent layout params, and
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentLinkBindRoleBinding>inflateInternal(inflater, R.layout.fragment_link_bind_role, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLinkBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLinkBindRoleBinding>inflateInternal(inflater, R.layout.fragment_link_bind_role, null, false, component);
  }

  public static FragmentLinkBindRoleBinding bind(@NonNull View view) {
    // This is for a view inflated from this layout elsewhere; without a patch it binds with the
    // default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96783,
        new Class[]{View.class}, FragmentLinkBindRoleBinding.class);
    if (result.isSupported) {
      return (FragmentLinkBindRoleBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinkBindRoleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLinkBindRoleBinding)bind(component, view, R.layout.fragment_link_bind_role);
  }
}
