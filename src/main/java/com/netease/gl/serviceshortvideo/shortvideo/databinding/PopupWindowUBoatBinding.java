/*
 * Gives typed access to the count-down TextView of the popup_window_u_boat layout. Static
 * factories either inflate that layout or bind a view already inflated from it. Each public
 * overload checks PatchProxy with the shared changeQuickRedirect first, then supplies
 * DataBindingUtil's default component to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or bind.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class PopupWindowUBoatBinding extends ViewDataBinding {
  /**
   * The static redirect passed to PatchProxy.proxy by all three public factories. It is not
   * assigned in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvCountDown;

  /**
   * The subclass passes the TextView it found, and passes 0 as the local field count.
   */
  public PopupWindowUBoatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountDown = tvCountDown;
  }

  /**
   * Adds the inflated view to root only when attachToRoot is true. The flag is boxed as a Byte for
   * the proxy (false becomes Byte 0).
   */
  @NonNull
  public static PopupWindowUBoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A Robust hotfix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 120381,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowUBoatBinding.class);
    // A patch's result is returned as is, so the layout is never inflated in that case.
    if (result.isSupported) {
      return (PopupWindowUBoatBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowUBoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.popup_window_u_boat. A null component is allowed by the annotation.
    return ViewDataBinding.<PopupWindowUBoatBinding>inflateInternal(inflater, R.layout.popup_window_u_boat, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowUBoatBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120382,
        new Class[]{LayoutInflater.class}, PopupWindowUBoatBinding.class);
    if (result.isSupported) {
      return (PopupWindowUBoatBinding) result.result;
    }
    // Without a patch, this delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowUBoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent and no attach, the caller places getRoot() into its own
    // container.
    return ViewDataBinding.<PopupWindowUBoatBinding>inflateInternal(inflater, R.layout.popup_window_u_boat, null, false, component);
  }

  /**
   * Binds a view that already holds this layout, rather than creating a new one.
   */
  public static PopupWindowUBoatBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120383,
        new Class[]{View.class}, PopupWindowUBoatBinding.class);
    if (result.isSupported) {
      return (PopupWindowUBoatBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowUBoatBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupWindowUBoatBinding)ViewDataBinding.bind(component, view, R.layout.popup_window_u_boat);
  }
}
