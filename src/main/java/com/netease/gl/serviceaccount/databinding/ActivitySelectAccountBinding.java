/*
 * Exposes the single container view of the activity_select_account layout and offers static
 * factories to inflate that layout or bind an existing view. The factories without a component
 * argument first ask PatchProxy.proxy, using the static changeQuickRedirect, and return its result
 * when it reports isSupported. Otherwise they delegate to the deprecated overloads with the
 * default component, and those overloads pass the layout id to the ViewDataBinding helpers.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class ActivitySelectAccountBinding extends ViewDataBinding {
  /**
   * Read by each static factory below on every call. Subclasses that declare their own field of
   * this name do not change these reads.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout container;

  public ActivitySelectAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // container is stored as passed; the subclass passes the root view here.
    this.container = container;
  }

  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirectTarget = ActivitySelectAccountBinding.changeQuickRedirect;
    Class[] targetCls = new Class[]{LayoutInflater.class};
    // Robust hot-patch hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, redirectTarget, true, 96682, targetCls, ActivitySelectAccountBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivitySelectAccountBinding)proxyResult.result);
    }
    // Without a patch result, this inflates with the default component, no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 or 0, for the proxy's Object argument array, while
    // targetCls records it as boolean.class.
    Byte byteClass = Byte.valueOf((attachToRoot?(byte)(1):(byte)(0)));
    ChangeQuickRedirect redirectTarget = ActivitySelectAccountBinding.changeQuickRedirect;
    Class[] targetCls = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, byteClass}, null, redirectTarget, true, 96681, targetCls, ActivitySelectAccountBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivitySelectAccountBinding)proxyResult.result);
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged along with this layout's id.
    return ViewDataBinding.<ActivitySelectAccountBinding>inflateInternal(inflater, R.layout.activity_select_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload called with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivitySelectAccountBinding>inflateInternal(inflater, R.layout.activity_select_account, null, false, component);
  }

  public static ActivitySelectAccountBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirectTarget = ActivitySelectAccountBinding.changeQuickRedirect;
    Class[] targetCls = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, redirectTarget, true, 96683, targetCls, ActivitySelectAccountBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivitySelectAccountBinding)proxyResult.result);
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound against the activity_select_account id, and the result is cast to this
    // type.
    return (ActivitySelectAccountBinding)bind(component, view, R.layout.activity_select_account);
  }
}
