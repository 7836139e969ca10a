/*
 * Creates or binds the activity_game_role layout and exposes its RelativeLayout as the public
 * container field. Callers use the two-argument-free inflate overloads or bind(View); each first
 * asks the Robust PatchProxy whether an installed patch replaces the call and, if not, forwards to
 * the deprecated overload with DataBindingUtil's default component. Those deprecated overloads
 * hand the layout id to ViewDataBinding, which builds the concrete binding instance and returns it
 * cast to this type.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityGameRoleBinding extends ViewDataBinding {
  /**
   * Robust patch hook shared by every static method here; while it is null or does not handle a
   * method, PatchProxy reports the call as unsupported and the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The single bound view of the layout, set once in the constructor; the subclass passes the root
   * view itself here.
   */
  @NonNull
  public final RelativeLayout container;

  public ActivityGameRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch handles this call its result is returned unchanged; otherwise the default binding
    // component is used, so callers need not pass one.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96654, new Class[]{LayoutInflater.class}, ActivityGameRoleBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameRoleBinding)proxyResult.result;
    }
    // Forwards to the component overload, which inflates with a null parent and attachToRoot
    // false.
    return ActivityGameRoleBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the Object[] argument list, while the
    // Class[] still declares boolean.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 96653, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityGameRoleBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameRoleBinding)proxyResult.result;
    }
    return ActivityGameRoleBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here, so every inflate path yields a binding for
    // activity_game_role whatever parent or attach flag is given.
    return ViewDataBinding.<ActivityGameRoleBinding>inflateInternal(inflater, R.layout.activity_game_role, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and no attaching, so the caller must
    // add the returned root to a view hierarchy itself.
    return ViewDataBinding.<ActivityGameRoleBinding>inflateInternal(inflater, R.layout.activity_game_role, null, false, component);
  }

  public static ActivityGameRoleBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, again deferring first to any
    // installed patch.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96655, new Class[]{View.class}, ActivityGameRoleBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameRoleBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameRoleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind checks the view against the activity_game_role layout id before returning a
    // binding, so passing a view from another layout does not give this type.
    return (ActivityGameRoleBinding)bind(component, view, R.layout.activity_game_role);
  }
}
