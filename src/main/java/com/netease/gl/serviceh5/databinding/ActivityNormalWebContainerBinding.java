/*
 * Exposes the single RelativeLayout of activity_normal_web_container as the container field. Its
 * static inflate and bind methods follow one path. The non-deprecated forms let a PatchProxy hook
 * answer first and otherwise forward with the default binding component to the deprecated forms,
 * which inflate the layout or look up the binding for an existing view.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.R;

public abstract class ActivityNormalWebContainerBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout container;

  /**
   * Stores the root view found by the subclass; the first three arguments go to ViewDataBinding.
   */
  public ActivityNormalWebContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityNormalWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The hook receives the inflater and this method's numeric key; a supported result is cast to
    // this type and returned as is.
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater}, null, changeQuickRedirect, true, 111372, new Class[]{LayoutInflater.class}, ActivityNormalWebContainerBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityNormalWebContainerBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNormalWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot reaches the hook boxed as a Byte, 1 for true or 0 for false.
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, Byte.valueOf((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 111371, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityNormalWebContainerBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityNormalWebContainerBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNormalWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_normal_web_container under root without a hook check; attachToRoot decides
    // whether the result is added to root.
    return ActivityNormalWebContainerBinding.<ActivityNormalWebContainerBinding>inflateInternal(inflater, R.layout.activity_normal_web_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNormalWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from one and is left unattached.
    return ActivityNormalWebContainerBinding.<ActivityNormalWebContainerBinding>inflateInternal(inflater, R.layout.activity_normal_web_container, null, false, component);
  }

  public static ActivityNormalWebContainerBinding bind(@NonNull View view) {
    final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view}, null, changeQuickRedirect, true, 111373, new Class[]{View.class}, ActivityNormalWebContainerBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityNormalWebContainerBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNormalWebContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_normal_web_container tree; the result is
    // cast to this type.
    return (ActivityNormalWebContainerBinding)bind(component, view, R.layout.activity_normal_web_container);
  }
}
