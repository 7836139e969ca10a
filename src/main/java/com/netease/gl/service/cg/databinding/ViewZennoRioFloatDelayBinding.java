/*
 * Gives typed access to the view_cloud_game_float_delay layout through a TextView tvDelay and a
 * plain View vDelay; no root field is declared. The static bind and inflate methods pass that
 * layout id to ViewDataBinding and cast the binding it returns. Entry points without a component
 * first offer the call to PatchProxy, then use DataBindingUtil's default component.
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

public abstract class ViewZennoRioFloatDelayBinding extends ViewDataBinding {
  /**
   * Read by each PatchProxy check below; when a patch reports isSupported, its result is returned
   * and the normal path is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Declared as a TextView, so the view under this name in the layout must be one for the cast in
   * a subclass to succeed.
   */
  @NonNull
  public final TextView tvDelay;

  /**
   * Typed only as View, so callers get just the base View methods without a cast.
   */
  @NonNull
  public final View vDelay;

  /**
   * Stores the two views the subclass located; _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ViewZennoRioFloatDelayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDelay, View vDelay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelay = tvDelay;
    this.vDelay = vDelay;
  }

  public static ViewZennoRioFloatDelayBinding bind(@NonNull View view) {
    // The view and View.class are packed into arrays so PatchProxy can look for a patch matching
    // this method.
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93885, new Class<?>[]{View.class}, ViewZennoRioFloatDelayBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatDelayBinding) patchRedirect.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewZennoRioFloatDelayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class built for view; the cast holds only for the root of
    // view_cloud_game_float_delay.
    return (ViewZennoRioFloatDelayBinding)bind(component, view, R.layout.view_cloud_game_float_delay);
  }

  @NonNull
  public static ViewZennoRioFloatDelayBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93884, new Class<?>[]{LayoutInflater.class}, ViewZennoRioFloatDelayBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatDelayBinding) patchRedirect.result;
    }
    // Delegates to the component overload, which inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewZennoRioFloatDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach flag is passed as Byte 1 or 0 inside the object array, with Boolean.TYPE giving
    // its declared type.
    PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93883, new Class<?>[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewZennoRioFloatDelayBinding.class);
    if (patchRedirect.isSupported) {
      return (ViewZennoRioFloatDelayBinding) patchRedirect.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewZennoRioFloatDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding for
    // the newly inflated view.
    return (ViewZennoRioFloatDelayBinding)inflateInternal(inflater, R.layout.view_cloud_game_float_delay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewZennoRioFloatDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view that has no parent layout parameters.
    return (ViewZennoRioFloatDelayBinding)inflateInternal(inflater, R.layout.view_cloud_game_float_delay, null, false, component);
  }
}
