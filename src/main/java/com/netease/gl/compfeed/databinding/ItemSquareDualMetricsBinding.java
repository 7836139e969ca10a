/*
 * Declares the typed view holder for the item_square_dual_metrics layout: two nested metrics
 * bindings, an action image and a target linear layout, all final and assigned once in the
 * constructor. Static bind and inflate factories get an instance through ViewDataBinding, and the
 * cast to this class is valid because the layout maps to it. Each non-deprecated factory first
 * offers the call to PatchProxy. If the redirect reports the call as supported, its result is
 * returned and the normal body is skipped. Otherwise the call goes to a deprecated overload with
 * DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemSquareDualMetricsBinding extends ViewDataBinding {
  /**
   * Redirect passed to every PatchProxy.proxy call in this class; the returned isSupported flag
   * decides whether the redirect's result replaces the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ItemSquareMetricsBinding includeWelfare1;

  @NonNull
  public final ItemSquareMetricsBinding includeWelfare2;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearLayout llTarget;

  public ItemSquareDualMetricsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSquareMetricsBinding includeWelfare1,
      ItemSquareMetricsBinding includeWelfare2, ImageView ivAction, LinearLayout llTarget) {
    // _localFieldCount sizes the superclass table of observed local fields; the concrete subclass
    // passes 2, one per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeWelfare1 = includeWelfare1;
    this.includeWelfare2 = includeWelfare2;
    this.ivAction = ivAction;
    this.llTarget = llTarget;
  }

  public static ItemSquareDualMetricsBinding bind(@NonNull View view) {
    // Arguments are packed into an Object array with their matching classes, with true marking a
    // static call, so the redirect can tell the overloads apart.
    PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{view}, null, changeQuickRedirect, true, 30792, new java.lang.Class[]{View.class}, ItemSquareDualMetricsBinding.class);
    if (result.isSupported) {
      return (ItemSquareDualMetricsBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareDualMetricsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the data binding mapper to build the binding for item_square_dual_metrics from a view
    // that is already inflated.
    return (ItemSquareDualMetricsBinding)ViewDataBinding.bind(component, view, R.layout.item_square_dual_metrics);
  }

  @NonNull
  public static ItemSquareDualMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{inflater}, null, changeQuickRedirect, true, 30791, new java.lang.Class[]{LayoutInflater.class}, ItemSquareDualMetricsBinding.class);
    if (result.isSupported) {
      return (ItemSquareDualMetricsBinding) result.result;
    }
    // Forwards to the overload with no parent, so the root is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSquareDualMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the class array still
    // lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{inflater,root,new java.lang.Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 30790, new java.lang.Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ItemSquareDualMetricsBinding.class);
    if (result.isSupported) {
      return (ItemSquareDualMetricsBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquareDualMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaches it only when attachToRoot is
    // true, and returns the binding created for it.
    return (ItemSquareDualMetricsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_dual_metrics, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSquareDualMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned view has no parent and no layout params from one;
    // the caller must add it to a container.
    return (ItemSquareDualMetricsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_dual_metrics, null, false, component);
  }
}
