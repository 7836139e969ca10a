/*
 * Typed holder and factory for the activity_login layout, exposing a close-click view, a
 * LinearLayout container and a StatusBarView as final public fields. The inflate and bind(View)
 * entry points first ask the Robust PatchProxy whether a patch takes over the call, and otherwise
 * forward with DataBindingUtil's default component. The deprecated overloads pass the fixed layout
 * id to ViewDataBinding, which creates the concrete binding and returns it cast to this type.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Static patch hook read by each non-deprecated factory; while no patch handles a method, the
   * original body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Held as a plain View, so any view type with this role in the layout fits.
   */
  @NonNull
  public final View clkClose;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Declared as the project's StatusBarView, so the subclass cast requires the layout to use that
   * class for this view.
   */
  @NonNull
  public final StatusBarView statusBar;

  /**
   * The three views are stored in parameter order, clkClose first, and the subclass must supply
   * them in that order.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clkClose, LinearLayout llContainer, StatusBarView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clkClose = clkClose;
    this.llContainer = llContainer;
    this.statusBar = statusBar;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Unless a patch returns a result, this inflates a detached root with the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96662, new Class[]{LayoutInflater.class}, ActivityLoginBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLoginBinding)proxyResult.result;
    }
    return ActivityLoginBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is sent to the proxy boxed as a Byte of 1 for true and 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 96661, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityLoginBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLoginBinding)proxyResult.result;
    }
    return ActivityLoginBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root before the
    // binding is returned.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shorthand for the four-argument overload with a null parent and false attach flag.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere; a patch may replace the lookup.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96663, new Class[]{View.class}, ActivityLoginBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLoginBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind checks the view against activity_login, so a view from another layout does not
    // produce this binding.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
