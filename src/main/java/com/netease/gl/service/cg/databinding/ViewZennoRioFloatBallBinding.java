/*
 * Gives typed access to the view_cloud_game_float_ball layout: an ImageView icon, a RelativeLayout
 * root and a TextView for tips. The static bind and inflate methods route to ViewDataBinding with
 * that layout id and cast the result to this type. Overloads without a component first try
 * PatchProxy, then fall back to DataBindingUtil's default component; the overloads that take a
 * component are reached from those and skip the patch check.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public abstract class ViewZennoRioFloatBallBinding extends ViewDataBinding {
  /**
   * Shared by the PatchProxy checks below; a supported result replaces the method's own return
   * value.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivIconZennoRioFloatBall;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTipsZennoRioFloatBall;

  /**
   * The parameter order is icon, root, tips, which differs from the slot order in the Impl's
   * bindings array, so the Impl must pass its slots in this order.
   */
  public ViewZennoRioFloatBallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIconZennoRioFloatBall, RelativeLayout rlRoot,
      TextView tvTipsZennoRioFloatBall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconZennoRioFloatBall = ivIconZennoRioFloatBall;
    this.rlRoot = rlRoot;
    this.tvTipsZennoRioFloatBall = tvTipsZennoRioFloatBall;
  }

  public static ViewZennoRioFloatBallBinding bind(@NonNull View view) {
    // Packs the view and its declared type into arrays so PatchProxy can look up a matching patch
    // before the normal bind path runs.
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93877, new Class<?>[]{View.class}, ViewZennoRioFloatBallBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatBallBinding) patchRedirect.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewZennoRioFloatBallBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for view; the cast is valid only for the root
    // of view_cloud_game_float_ball.
    return (ViewZennoRioFloatBallBinding)bind(component, view, R.layout.view_cloud_game_float_ball);
  }

  @NonNull
  public static ViewZennoRioFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93876, new Class<?>[]{LayoutInflater.class}, ViewZennoRioFloatBallBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatBallBinding) patchRedirect.result;
    }
    // Delegates to the component overload, which inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewZennoRioFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 or 0, because the argument array holds objects;
    // Boolean.TYPE records the primitive parameter type.
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93875, new Class<?>[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewZennoRioFloatBallBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatBallBinding) patchRedirect.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewZennoRioFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the float ball layout into root, attaching only when attachToRoot is true, and
    // returns the binding made for the new view.
    return (ViewZennoRioFloatBallBinding)inflateInternal(inflater, R.layout.view_cloud_game_float_ball, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewZennoRioFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout parameters.
    return (ViewZennoRioFloatBallBinding)inflateInternal(inflater, R.layout.view_cloud_game_float_ball, null, false, component);
  }
}
