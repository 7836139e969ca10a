/*
 * Declares the abstract binding type for R.layout.view_u5_map_detail_image, exposing one ImageView
 * set once in the constructor. The static bind and inflate methods let a patch registered in
 * changeQuickRedirect answer first. Otherwise the short forms add
 * DataBindingUtil.getDefaultComponent() and reach the deprecated overloads, which call
 * ViewDataBinding with the layout id and cast the result. The concrete subclass locates the image
 * view and supplies it.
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

public abstract class ViewU5MapDetailImageBinding
  extends ViewDataBinding
{
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivImagePreview;
  
  /**
   * localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
   */
  public ViewU5MapDetailImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivImagePreview)
  {
    super(bindingComponent, root, localFieldCount);
    this.ivImagePreview = ivImagePreview;
  }
  
  public static ViewU5MapDetailImageBinding bind(@NonNull View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[1];
    paramTypes[0] = View.class;
    // A static call, so there is no target object. When isSupported is set, the patch's result is
    // returned as the binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, redirect, true, 31783, paramTypes, ViewU5MapDetailImageBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailImageBinding)result.result;
    }
    // Otherwise this delegates with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ViewU5MapDetailImageBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Binds an existing view hierarchy to the layout id and casts the generic result to this type.
    return (ViewU5MapDetailImageBinding)bind(component, view, R.layout.view_u5_map_detail_image);
  }
  
  @NonNull
  public static ViewU5MapDetailImageBinding inflate(@NonNull LayoutInflater inflater)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[1];
    paramTypes[0] = LayoutInflater.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, redirect, true, 31782, paramTypes, ViewU5MapDetailImageBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailImageBinding)result.result;
    }
    // Reaches the component-taking overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ViewU5MapDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The boolean becomes a Byte, 1 or 0, to fill the argument array; the declared parameter type
    // stays Boolean.TYPE.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LayoutInflater.class;
    paramTypes[1] = ViewGroup.class;
    paramTypes[2] = Boolean.TYPE;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, redirect, true, 31781, paramTypes, ViewU5MapDetailImageBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailImageBinding)result.result;
    }
    // parent and attachToParent are forwarded as given, together with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ViewU5MapDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component)
  {
    // With attachToParent true and a non-null parent, the inflated root is added to parent.
    return (ViewU5MapDetailImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_u5_map_detail_image, parent, attachToParent, component);
  }
  
  @Deprecated
  @NonNull
  public static ViewU5MapDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // Inflates detached with no parent; the caller must place the root view itself.
    return (ViewU5MapDetailImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_u5_map_detail_image, null, false, component);
  }
}
