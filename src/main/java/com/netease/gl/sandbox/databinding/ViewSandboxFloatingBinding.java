/*
 * Holds typed references to the ball image, the tips image and the root ConstraintLayout of the
 * view_sandbox_floating layout, with static factories that create or attach them. Each
 * non-deprecated factory asks the Robust patch proxy first and returns the patched result when it
 * is supported. Otherwise it forwards to a deprecated overload with DataBindingUtil's default
 * component, which inflates or binds by the layout id.
 */
package com.netease.gl.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.sandbox.R;

public abstract class ViewSandboxFloatingBinding extends ViewDataBinding {
  // Robust hot-fix redirect; when a patch supports a method, its result is returned instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final ImageView ivTips;

  /**
   * rlRoot is the layout's root view itself, not a child of it.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * Stores the views a subclass has already located; the fields stay the same for the binding's
   * lifetime.
   */
  public ViewSandboxFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBall, ImageView ivTips, ConstraintLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBall = ivBall;
    this.ivTips = ivTips;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static ViewSandboxFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 82660,
        new Class[]{LayoutInflater.class}, ViewSandboxFloatingBinding.class);
    if (result.isSupported) {
      return (ViewSandboxFloatingBinding) result.result;
    }
    // Inflates without a parent and without attaching, through the two-argument deprecated
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSandboxFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxing to a Byte of 1 or 0 lets the primitive flag sit in the Object array handed to the
    // proxy.
    Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null,
        changeQuickRedirect, true, 82659, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewSandboxFloatingBinding.class);
    if (result.isSupported) {
      return (ViewSandboxFloatingBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSandboxFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view tree is attached to root only when attachToRoot is true; otherwise root can
    // still supply its layout parameters.
    return ViewDataBinding.<ViewSandboxFloatingBinding>inflateInternal(inflater, R.layout.view_sandbox_floating, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSandboxFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSandboxFloatingBinding>inflateInternal(inflater, R.layout.view_sandbox_floating, null, false, component);
  }

  public static ViewSandboxFloatingBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 82661,
        new Class[]{View.class}, ViewSandboxFloatingBinding.class);
    if (result.isSupported) {
      return (ViewSandboxFloatingBinding) result.result;
    }
    // Falls through to the component-taking bind only when no patch handles the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSandboxFloatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree built from view_sandbox_floating; the inherited bind looks up the
    // binding for that layout id.
    return (ViewSandboxFloatingBinding)bind(component, view, R.layout.view_sandbox_floating);
  }
}
