/*
 * Exposes the root LinearLayout and the TextView of the cloud_game_play_view layout as final
 * fields and offers static factories that inflate that layout or wrap a view that already holds
 * it. The inflate overload taking only an inflater, the one taking root and attachToRoot, and bind
 * with a view first ask PatchProxy whether a replacement handles the call and return its result if
 * it does. Otherwise they pass the default binding component to the deprecated overloads, which
 * hand the layout resource id to the base class. Fields are filled once, through the constructor,
 * by the binding the base class returns.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class ZennoRioPlayViewBinding extends ViewDataBinding {
  /**
   * Static patch hook shared by the proxied factories; the proxy's isSupported answer picks
   * between its result and the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvText;

  /**
   * Receives views already located by the subclass and stores them as given; _localFieldCount is
   * passed on for the base class to size its observed-field tracking.
   */
  public ZennoRioPlayViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvText = tvText;
  }

  @NonNull
  public static ZennoRioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ZennoRioPlayViewBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class};
    Object[] params = new Object[]{inflater};
    // Null receiver because the method is static; a supported result is returned without
    // inflating.
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80438, argTypes, ZennoRioPlayViewBinding.class);
    if (proxyResult.isSupported) {
      return (ZennoRioPlayViewBinding) proxyResult.result;
    }
    // Ends in the two-argument overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZennoRioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ZennoRioPlayViewBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // the patch proxy receives the flag boxed as a Byte
    Object[] params = new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80437, argTypes, ZennoRioPlayViewBinding.class);
    if (proxyResult.isSupported) {
      return (ZennoRioPlayViewBinding) proxyResult.result;
    }
    // When attachToRoot is true the inflated tree is added to root; otherwise root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZennoRioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is by resource id, so the layout's views must match these field types for the
    // binding to be built.
    return ViewDataBinding.<ZennoRioPlayViewBinding>inflateInternal(inflater, R.layout.cloud_game_play_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ZennoRioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZennoRioPlayViewBinding>inflateInternal(inflater, R.layout.cloud_game_play_view, null, false, component);
  }

  public static ZennoRioPlayViewBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ZennoRioPlayViewBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{View.class};
    Object[] params = new Object[]{view};
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80439, argTypes, ZennoRioPlayViewBinding.class);
    if (proxyResult.isSupported) {
      return (ZennoRioPlayViewBinding) proxyResult.result;
    }
    // Wraps an existing view of this layout instead of inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennoRioPlayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind builds the binding from the layout id; the cast assumes that id yields
    // this type.
    return (ZennoRioPlayViewBinding)bind(component, view, R.layout.cloud_game_play_view);
  }
}
