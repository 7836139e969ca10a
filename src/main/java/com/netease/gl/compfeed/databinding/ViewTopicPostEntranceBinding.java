/*
 * Declares the abstract binding type for R.layout.view_topic_post_entrance and its static bind and
 * inflate entry points. The short overloads first offer the call to a patch through
 * changeQuickRedirect. If no patch takes it, they pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take a component. Those overloads call ViewDataBinding's bind or
 * inflateInternal with the layout id and cast the result to this type. The type declares no view
 * fields, and all binding work belongs to the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ViewTopicPostEntranceBinding
  extends ViewDataBinding
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * localFieldCount goes straight to ViewDataBinding; the concrete subclass passes 0.
   */
  public ViewTopicPostEntranceBinding(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
  
  public static ViewTopicPostEntranceBinding bind(@NonNull View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[1];
    paramTypes[0] = View.class;
    // The target is null because the method is static. If isSupported is set, the patch's result
    // is cast and returned, and no binding is done here.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, redirect, true, 31775, paramTypes, ViewTopicPostEntranceBinding.class);
    if (result.isSupported) {
      return (ViewTopicPostEntranceBinding)result.result;
    }
    // Without a patch, this delegates with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ViewTopicPostEntranceBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The component is forwarded unchanged, and the generic bind result is cast to this type using
    // the layout id.
    return (ViewTopicPostEntranceBinding)bind(component, view, R.layout.view_topic_post_entrance);
  }
  
  @NonNull
  public static ViewTopicPostEntranceBinding inflate(@NonNull LayoutInflater inflater)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[1];
    paramTypes[0] = LayoutInflater.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, redirect, true, 31774, paramTypes, ViewTopicPostEntranceBinding.class);
    if (result.isSupported) {
      return (ViewTopicPostEntranceBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ViewTopicPostEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fill the argument array,
    // while paramTypes still declares Boolean.TYPE for the signature.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LayoutInflater.class;
    paramTypes[1] = ViewGroup.class;
    paramTypes[2] = Boolean.TYPE;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, redirect, true, 31773, paramTypes, ViewTopicPostEntranceBinding.class);
    if (result.isSupported) {
      return (ViewTopicPostEntranceBinding)result.result;
    }
    // Falls through to the four-argument overload, keeping parent and attachToParent as given.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ViewTopicPostEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component)
  {
    // With a non-null parent and attachToParent true, the inflated view is added to parent; either
    // way the binding wraps the inflated layout.
    return (ViewTopicPostEntranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_topic_post_entrance, parent, attachToParent, component);
  }
  
  @Deprecated
  @NonNull
  public static ViewTopicPostEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return (ViewTopicPostEntranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_topic_post_entrance, null, false, component);
  }
}
