/*
 * Gives typed access to the single TextView tvRemian in the view_cloud_game_float_count layout;
 * the root view is not exposed here. The static bind and inflate methods pass that layout id to
 * ViewDataBinding and cast the result. Overloads without a component consult PatchProxy first and
 * otherwise use DataBindingUtil's default component.
 */
package com.netease.gl.service.cg.databinding;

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
import com.netease.gl.service.cg.R;

public abstract class ViewZennoRioFloatCountBinding extends ViewDataBinding {
  /**
   * Checked by each PatchProxy call in this class; if a patch handles the call, its result is
   * returned in place of the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvRemian;

  /**
   * Keeps only the text view; _localFieldCount passes through to ViewDataBinding, and the Impl
   * supplies 0.
   */
  public ViewZennoRioFloatCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRemian) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRemian = tvRemian;
  }

  public static ViewZennoRioFloatCountBinding bind(@NonNull View view) {
    // The view and its View.class type are packed into arrays so PatchProxy can match a patch for
    // this entry point.
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93881, new Class<?>[]{View.class}, ViewZennoRioFloatCountBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatCountBinding) patchRedirect.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewZennoRioFloatCountBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding that matches the layout id, so the cast succeeds only when view is the
    // root of view_cloud_game_float_count.
    return (ViewZennoRioFloatCountBinding)bind(component, view, R.layout.view_cloud_game_float_count);
  }

  @NonNull
  public static ViewZennoRioFloatCountBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93880, new Class<?>[]{LayoutInflater.class}, ViewZennoRioFloatCountBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatCountBinding) patchRedirect.result;
    }
    // Falls back to the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewZennoRioFloatCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as Byte 1 for true or 0 for false, with Boolean.TYPE naming the declared
    // parameter type.
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93879, new Class<?>[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewZennoRioFloatCountBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatCountBinding) patchRedirect.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewZennoRioFloatCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true; either way the binding
    // for the new view is returned.
    return (ViewZennoRioFloatCountBinding)inflateInternal(inflater, R.layout.view_cloud_game_float_count, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewZennoRioFloatCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false the view is returned unattached and without parent layout
    // parameters.
    return (ViewZennoRioFloatCountBinding)inflateInternal(inflater, R.layout.view_cloud_game_float_count, null, false, component);
  }
}
