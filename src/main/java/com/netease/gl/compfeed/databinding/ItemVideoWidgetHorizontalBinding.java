/*
 * Abstract data binding for the item_video_widget_horizontal layout, exposing an ImageView and a
 * VideoCommonWidgetView as final fields set by the constructor. Each public bind or inflate entry
 * first hands its arguments to PatchProxy.proxy and returns that result when the proxy reports
 * support. Otherwise it falls back to a deprecated overload using DataBindingUtil's default
 * component. Those overloads pass the layout id to ViewDataBinding's bind or inflateInternal, and
 * ItemVideoWidgetHorizontalBindingImpl extracts both views for this constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView;

public abstract class ItemVideoWidgetHorizontalBinding extends ViewDataBinding {
  /**
   * Passed to PatchProxy.proxy by the three proxied factories; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final ImageView ivAdd;
  
  /**
   * A custom view type; the Impl casts index 1 of its mapped array to this type, so the layout
   * must declare that view class under the v_common_widget id.
   */
  @NonNull
  public final VideoCommonWidgetView vCommonWidget;
  
  /**
   * The Impl passes 0 for localFieldCount because no fields are observed.
   */
  public ItemVideoWidgetHorizontalBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAdd, VideoCommonWidgetView vCommonWidget) {
    super(bindingComponent, root, localFieldCount);
    this.ivAdd = ivAdd;
    this.vCommonWidget = vCommonWidget;
  }
  
  public static ItemVideoWidgetHorizontalBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemVideoWidgetHorizontalBinding.changeQuickRedirect;
    // When the proxy reports support, its result is cast and returned; otherwise the view is bound
    // with the default component.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31030, new Class[] { View.class }, ItemVideoWidgetHorizontalBinding.class);
    return patchProxyResult.isSupported ? (ItemVideoWidgetHorizontalBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ItemVideoWidgetHorizontalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an existing view tree rather than inflating; the cast assumes the view came from this
    // layout.
    return (ItemVideoWidgetHorizontalBinding)bind(bindingComponent, view, R.layout.item_video_widget_horizontal);
  }
  
  @NonNull
  public static ItemVideoWidgetHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemVideoWidgetHorizontalBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31029, new Class[] { LayoutInflater.class }, ItemVideoWidgetHorizontalBinding.class);
    // Same proxy check; the fallback inflates without a parent.
    return patchProxyResult.isSupported ? (ItemVideoWidgetHorizontalBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ItemVideoWidgetHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0 for the argument array, while the class array
    // names boolean.class.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemVideoWidgetHorizontalBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, changeQuickRedirect, true, 31028, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, ItemVideoWidgetHorizontalBinding.class);
    return patchProxyResult.isSupported ? (ItemVideoWidgetHorizontalBinding) patchProxyResult.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ItemVideoWidgetHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the inflated root is added to parent; with false the parent only
    // supplies layout params.
    return ViewDataBinding.<ItemVideoWidgetHorizontalBinding>inflateInternal(inflater, R.layout.item_video_widget_horizontal, parent, attachToParent, bindingComponent);
  }
  
  @Deprecated
  @NonNull
  public static ItemVideoWidgetHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false return a detached root with no container layout params.
    return ViewDataBinding.<ItemVideoWidgetHorizontalBinding>inflateInternal(inflater, R.layout.item_video_widget_horizontal, null, false, bindingComponent);
  }
}
