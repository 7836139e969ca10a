/*
 * Wraps the activity_user_agreement layout, whose only view reference is the CustomToolbar. Static
 * factories inflate the layout or bind an existing tree; the short forms add DataBindingUtil's
 * default component. Deprecated overloads then call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. The non-deprecated factories ask PatchProxy first and
 * return a supported result in place of that path.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.service.base.ui.widget.customview.CustomToolbar;

public abstract class ActivityUserAgreementBinding extends ViewDataBinding {

  /**
   * Static redirect read by PatchProxy; one value governs all proxied factories of this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Keeps the toolbar reference found by the subclass; the other arguments go unchanged to
   * ViewDataBinding.
   */
  public ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the proxied result when isSupported is true; otherwise inflates with the default
    // component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 62010, new Class[]{LayoutInflater.class}, ActivityUserAgreementBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityUserAgreementBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed as a Byte of 1 or 0 in the argument array, while the signature array
    // names Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 62009, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityUserAgreementBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityUserAgreementBinding) proxyResult.result;
    }
    // Delegates with DataBindingUtil's default component, so a caller never needs to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout params and the result stays unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_agreement, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, null, false, component);
  }

  public static ActivityUserAgreementBinding bind(@NonNull View view) {
    // A supported patch result is returned instead of binding the view.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 62011, new Class[]{View.class}, ActivityUserAgreementBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityUserAgreementBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses a view tree that is already inflated, checking it against the activity_user_agreement
    // layout id rather than inflating anew.
    return (ActivityUserAgreementBinding)bind(component, view, R.layout.activity_user_agreement);
  }
}
