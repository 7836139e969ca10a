/*
 * Exposes the arrow image and options container of the pop_service_extend_tools_more layout as
 * public final fields. Static factories inflate that layout or wrap a view that already holds it.
 * The three non-deprecated factories ask PatchProxy first, and any that the proxy does not handle
 * forwards to a deprecated overload with DataBindingUtil's default component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class PopServiceExtendToolsMoreBinding extends ViewDataBinding {
  /**
   * Passed to PatchProxy by each non-deprecated factory; a supported result replaces the normal
   * path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llOptions;

  /**
   * Stores both views as given; a subclass must pass them in this order, the arrow image before
   * the options container.
   */
  public PopServiceExtendToolsMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, LinearLayout llOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llOptions = llOptions;
  }

  @NonNull
  public static PopServiceExtendToolsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the proxy's result when supported. Otherwise it inflates with no parent and the
    // default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78686, new Class[]{LayoutInflater.class}, PopServiceExtendToolsMoreBinding.class);
    if (result.isSupported) {
      return (PopServiceExtendToolsMoreBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopServiceExtendToolsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to the proxy as a Byte of 1 or 0; if unsupported, the default component
    // is added and the call continues.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78685, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopServiceExtendToolsMoreBinding.class);
    if (result.isSupported) {
      return (PopServiceExtendToolsMoreBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopServiceExtendToolsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
    // binding typed as this class.
    return ViewDataBinding.<PopServiceExtendToolsMoreBinding>inflateInternal(inflater, R.layout.pop_service_extend_tools_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopServiceExtendToolsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false, leaving the
    // inflated view unattached.
    return ViewDataBinding.<PopServiceExtendToolsMoreBinding>inflateInternal(inflater, R.layout.pop_service_extend_tools_more, null, false, component);
  }

  public static PopServiceExtendToolsMoreBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the proxy may answer, otherwise the default
    // component is supplied.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78687, new Class[]{View.class}, PopServiceExtendToolsMoreBinding.class);
    if (result.isSupported) {
      return (PopServiceExtendToolsMoreBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopServiceExtendToolsMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to produce, and the result is cast to
    // this type.
    return (PopServiceExtendToolsMoreBinding)bind(component, view, R.layout.pop_service_extend_tools_more);
  }
}
