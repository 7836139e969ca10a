/*
 * Exposes five views of the nim_watch_control_view layout as public final fields: play and pause
 * images, position and duration texts, and a seek bar. Static factories either inflate that layout
 * or wrap a view that already holds it. The three non-deprecated factories first offer their
 * arguments to PatchProxy with changeQuickRedirect. If the proxy does not report the call as
 * supported, each one falls through to an overload that adds DataBindingUtil's default component.
 * NimWatchControlViewBindingImpl fills the fields through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class NimWatchControlViewBinding extends ViewDataBinding {
  /**
   * Shared by every factory's PatchProxy call; when the proxy result is supported, that result
   * replaces the normal inflate or bind path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final SeekBar exoProgress;

  /**
   * Each view is stored exactly as given, with no null check. NimWatchControlViewBindingImpl
   * passes views cast out of its bindings array in this parameter order, so reordering parameters
   * means reordering those casts.
   */
  public NimWatchControlViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exoDuration, ImageView exoPause, ImageView exoPlay, TextView exoPosition,
      SeekBar exoProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @NonNull
  public static NimWatchControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is returned as is. Otherwise the component overload inflates with a
    // null parent and no attaching.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78675, new Class[]{LayoutInflater.class}, NimWatchControlViewBinding.class);
    if (result.isSupported) {
      return (NimWatchControlViewBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimWatchControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's argument
    // array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78674, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimWatchControlViewBinding.class);
    if (result.isSupported) {
      return (NimWatchControlViewBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimWatchControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
    // binding typed by the explicit type argument.
    return ViewDataBinding.<NimWatchControlViewBinding>inflateInternal(inflater, R.layout.nim_watch_control_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimWatchControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the view has no
    // parent until the caller adds one.
    return ViewDataBinding.<NimWatchControlViewBinding>inflateInternal(inflater, R.layout.nim_watch_control_view, null, false, component);
  }

  public static NimWatchControlViewBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78676, new Class[]{View.class}, NimWatchControlViewBinding.class);
    if (result.isSupported) {
      return (NimWatchControlViewBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimWatchControlViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells ViewDataBinding.bind which binding to build for the view; the
    // cast narrows the result to this type.
    return (NimWatchControlViewBinding)bind(component, view, R.layout.nim_watch_control_view);
  }
}
