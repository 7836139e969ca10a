/*
 * Exposes the Toolbar and name TextView of the activity_my_gang_name layout as typed final fields
 * and offers bind and inflate factories. Each public factory first offers the call to the static
 * changeQuickRedirect hook through PatchProxy.proxy, returning the hook's result when it is
 * supported. Otherwise it delegates to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.bind or
 * inflateInternal with R.layout.activity_my_gang_name, and the library's generated concrete
 * binding fills the fields through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityMyGangNameBinding extends ViewDataBinding {
  /**
   * Static patch hook consulted by each public factory before it runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final Toolbar toolbar;
  
  @NonNull
  public final TextView tvName;
  
  /**
   * Only stores the two views, which are supplied by the concrete binding in this order.
   */
  public ActivityMyGangNameBinding(Object component, View root, int localFieldCount, Toolbar toolbar, TextView tvName) {
    super(component, root, localFieldCount);
    this.toolbar = toolbar;
    this.tvName = tvName;
  }
  
  public static ActivityMyGangNameBinding bind(@NonNull View view) {
    ActivityMyGangNameBinding activityMyGangNameBinding;
    ChangeQuickRedirect changeQuickRedirect = ActivityMyGangNameBinding.changeQuickRedirect;
    Class[] paramTypes = { View.class };
    // The hook gets the arguments, a null receiver, true for static and the parameter types so it
    // can match this overload; a supported result replaces the normal path.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 77557, paramTypes, ActivityMyGangNameBinding.class);
    if (patchProxyResult.isSupported) {
      activityMyGangNameBinding = (ActivityMyGangNameBinding)patchProxyResult.result;
    } else {
      // Normal path: delegate with the default component.
      activityMyGangNameBinding = bind(view, DataBindingUtil.getDefaultComponent());
    } 
    return activityMyGangNameBinding;
  }
  
  @Deprecated
  public static ActivityMyGangNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding generated for this layout id.
    return (ActivityMyGangNameBinding)ViewDataBinding.bind(component, view, R.layout.activity_my_gang_name);
  }
  
  @NonNull
  public static ActivityMyGangNameBinding inflate(@NonNull LayoutInflater inflater) {
    ActivityMyGangNameBinding activityMyGangNameBinding;
    ChangeQuickRedirect changeQuickRedirect = ActivityMyGangNameBinding.changeQuickRedirect;
    Class[] paramTypes = { LayoutInflater.class };
    // Same patch check as bind; the fallback inflates without a parent or attaching.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 77556, paramTypes, ActivityMyGangNameBinding.class);
    if (patchProxyResult.isSupported) {
      activityMyGangNameBinding = (ActivityMyGangNameBinding)patchProxyResult.result;
    } else {
      activityMyGangNameBinding = inflate(inflater, DataBindingUtil.getDefaultComponent());
    } 
    return activityMyGangNameBinding;
  }
  
  @NonNull
  public static ActivityMyGangNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ActivityMyGangNameBinding activityMyGangNameBinding;
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits in the Object array
    // passed to the hook.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ActivityMyGangNameBinding.changeQuickRedirect;
    Class[] paramTypes = { LayoutInflater.class, ViewGroup.class, boolean.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, changeQuickRedirect, true, 77555, paramTypes, ActivityMyGangNameBinding.class);
    if (patchProxyResult.isSupported) {
      activityMyGangNameBinding = (ActivityMyGangNameBinding)patchProxyResult.result;
    } else {
      // Falls back to the four-argument overload, keeping parent and attachToParent as given.
      activityMyGangNameBinding = inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    } 
    return activityMyGangNameBinding;
  }
  
  @Deprecated
  @NonNull
  public static ActivityMyGangNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Per LayoutInflater, with attachToParent false the parent only supplies layout params and the
    // root stays detached.
    return (ActivityMyGangNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_gang_name, parent, attachToParent, component);
  }
  
  @Deprecated
  @NonNull
  public static ActivityMyGangNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToParent false.
    return (ActivityMyGangNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_gang_name, null, false, component);
  }
}
