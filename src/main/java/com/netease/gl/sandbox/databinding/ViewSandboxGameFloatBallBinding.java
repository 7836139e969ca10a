/*
 * Declares the data-binding type for the float ball layout, which holds its image view and root
 * layout and offers static inflate and bind entry points. Each non-deprecated entry point first
 * asks PatchProxy.proxy and returns that result when it is supported. Otherwise it forwards to a
 * deprecated overload with DataBindingUtil's default component. That overload hands
 * R.layout.view_sandbox_game_float_ball to ViewDataBinding to inflate or bind. A concrete subclass
 * passes in the actual view references through the constructor.
 */
package com.netease.gl.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.sandbox.R;

/**
 * 绑定floatball视图
 */
public abstract class ViewSandboxGameFloatBallBinding extends ViewDataBinding {
  /**
   * Redirect handed to PatchProxy.proxy by every guarded static method in this class, with a null
   * receiver and true for the static flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Forwards the component, root view and local field count to ViewDataBinding and keeps the two
   * view references, which the subclass pulls out of the inflated layout.
   */
  public ViewSandboxGameFloatBallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBall, RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBall = ivBall;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static ViewSandboxGameFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 71685, new Class[]{LayoutInflater.class}, ViewSandboxGameFloatBallBinding.class);
    if (proxyResult.isSupported) {
      return (ViewSandboxGameFloatBallBinding) proxyResult.result;
    }
    // Delegates to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSandboxGameFloatBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean travels in the argument array boxed as a Byte of 1 or 0, while the declared
    // parameter type stays boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 71684, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewSandboxGameFloatBallBinding.class);
    if (proxyResult.isSupported) {
      return (ViewSandboxGameFloatBallBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSandboxGameFloatBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its generic binding; the cast holds
    // only because that layout is generated to bind to this class.
    return (ViewSandboxGameFloatBallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_sandbox_game_float_ball, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSandboxGameFloatBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false, so the
    // caller must add the returned root view itself.
    return (ViewSandboxGameFloatBallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_sandbox_game_float_ball, null, false, component);
  }

  public static ViewSandboxGameFloatBallBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 71686, new Class[]{View.class}, ViewSandboxGameFloatBallBinding.class);
    if (proxyResult.isSupported) {
      return (ViewSandboxGameFloatBallBinding) proxyResult.result;
    }
    // Binds to a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSandboxGameFloatBallBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view against the float ball layout before returning a
    // binding for it.
    return (ViewSandboxGameFloatBallBinding)ViewDataBinding.bind(component, view, R.layout.view_sandbox_game_float_ball);
  }
}
