/*
 * Binds the activity_transparent_web layout to a typed object that exposes its webViewContainer
 * FrameLayout. Callers get an instance in one of two ways: bind wraps a view that is already
 * inflated, and inflate builds a new tree. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take one
 * explicitly. The three undeprecated entry points first call PatchProxy.proxy, and when its result
 * reports isSupported they return result.result instead of running their own body.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.R;

public abstract class ActivityTransparentWebBinding extends ViewDataBinding {
  /**
   * Static and shared by every entry point of this class; each method passes it to
   * PatchProxy.proxy along with its own fixed integer and parameter types.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout webViewContainer;


  /**
   * webViewContainer is final and set only here; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  public ActivityTransparentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewContainer = webViewContainer;
  }

  public static ActivityTransparentWebBinding bind(@NonNull View view) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111381,
        new Class[]{View.class}, ActivityTransparentWebBinding.class);
    if (result.isSupported) {
      return (ActivityTransparentWebBinding) result.result;
    }
    // Supplying the default component makes both bind overloads end in the same
    // ViewDataBinding.bind call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransparentWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is told the expected layout id and returns the general binding type, so
    // the cast narrows it to this class.
    return (ActivityTransparentWebBinding)bind(component, view, R.layout.activity_transparent_web);
  }

  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 111380,
        new Class[]{LayoutInflater.class}, ActivityTransparentWebBinding.class);
    if (result.isSupported) {
      return (ActivityTransparentWebBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The proxy's argument array holds objects, so attachToRoot is boxed as a Byte, 1 for true and 0
   * for false; with attachToRoot false the array becomes {inflater, root, 0}.
   */
  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        111379, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityTransparentWebBinding.class);
    if (result.isSupported) {
      return (ActivityTransparentWebBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and attaches to root only when attachToRoot is true;
    // root may be null.
    return (ActivityTransparentWebBinding)inflateInternal(inflater, R.layout.activity_transparent_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attachment, so the caller
    // must add the returned root view to a hierarchy itself.
    return (ActivityTransparentWebBinding)inflateInternal(inflater, R.layout.activity_transparent_web, null, false, component);
  }
}
