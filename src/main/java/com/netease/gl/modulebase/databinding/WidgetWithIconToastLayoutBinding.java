/*
 * Defines the typed handle for the widget_with_icon_toast_layout layout. It exposes a status view
 * and a content TextView, and offers static factories that inflate the layout or bind a view
 * already inflated from it. Each non-deprecated factory first offers its call to PatchProxy and
 * returns the proxy's result when supported. Otherwise it passes DataBindingUtil's default
 * component to a deprecated overload, which calls into ViewDataBinding.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;

public abstract class WidgetWithIconToastLayoutBinding extends ViewDataBinding {
  /**
   * Static hook passed to PatchProxy.proxy by the non-deprecated factories; a subclass field of
   * the same name hides it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Held as a plain View, so a caller needing a narrower type must cast it.
   */
  @NonNull
  public final View icStatus;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores both views unchecked; a local field count of 0 means no observed fields.
   */
  public WidgetWithIconToastLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View icStatus, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icStatus = icStatus;
    this.tvContent = tvContent;
  }

  @NonNull
  public static WidgetWithIconToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result replaces the rest of this method; otherwise inflation uses the
    // default component with no parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80638, new Class[]{LayoutInflater.class}, WidgetWithIconToastLayoutBinding.class);
    if(proxyResult.isSupported){
      return (WidgetWithIconToastLayoutBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetWithIconToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, alongside a Class array that
    // still lists boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot? 1 : 0))}, null, changeQuickRedirect, true, 80637, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetWithIconToastLayoutBinding.class);
    if(proxyResult.isSupported){
      return (WidgetWithIconToastLayoutBinding) proxyResult.result;
    }
    // Keeps root and attachToRoot and fills in only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetWithIconToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.widget_with_icon_toast_layout and returns its binding;
    // with a non-null root and attachToRoot true, the view is added to root.
    return ViewDataBinding.<WidgetWithIconToastLayoutBinding>inflateInternal(inflater, R.layout.widget_with_icon_toast_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetWithIconToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are generated for the inflated view.
    return ViewDataBinding.<WidgetWithIconToastLayoutBinding>inflateInternal(inflater, R.layout.widget_with_icon_toast_layout, null, false, component);
  }

  public static WidgetWithIconToastLayoutBinding bind(@NonNull View view) {
    // Same proxy check, keyed on the single View argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80639, new Class[]{View.class}, WidgetWithIconToastLayoutBinding.class);
    if(proxyResult.isSupported){
      return (WidgetWithIconToastLayoutBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetWithIconToastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the result is cast to this type.
    return (WidgetWithIconToastLayoutBinding)bind(component, view, R.layout.widget_with_icon_toast_layout);
  }
}
