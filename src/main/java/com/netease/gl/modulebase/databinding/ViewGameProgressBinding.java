/*
 * Gives typed access to six views of the view_game_progress layout: a ConstraintLayout root, two
 * ProgressBars, two TextViews and an ImageView. It also offers static factories that create the
 * binding by inflating the layout or by wrapping a view inflated from it. Each public factory that
 * takes no component first asks PatchProxy whether it handles the call and returns its result when
 * supported. Otherwise it delegates to the overload that adds DataBindingUtil's default component.
 * That overload passes the view_game_progress id to ViewDataBinding's bind or inflateInternal,
 * which return a ViewGameProgressBindingImpl holding the views.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class ViewGameProgressBinding extends ViewDataBinding {
  /**
   * The redirect consulted by each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final TextView downloadProgressTv;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ProgressBar pbLoadingProgress;

  @NonNull
  public final TextView tvPause;

  /**
   * The order of the view parameters is fixed; the subclass passes the mapped views in exactly
   * this order, so reordering it here means reordering the casts there.
   */
  public ViewGameProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadIv, TextView downloadProgressTv, ProgressBar downloadProgressbar,
      ConstraintLayout layoutRoot, ProgressBar pbLoadingProgress, TextView tvPause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadIv = downloadIv;
    this.downloadProgressTv = downloadProgressTv;
    this.downloadProgressbar = downloadProgressbar;
    this.layoutRoot = layoutRoot;
    this.pbLoadingProgress = pbLoadingProgress;
    this.tvPause = tvPause;
  }

  /**
   * Works only on a view inflated from view_game_progress, since the binding is chosen by that
   * layout id.
   */
  public static ViewGameProgressBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 80603, new Class[]{View.class}, ViewGameProgressBinding.class);
    // When the proxy supports the call, its result replaces the normal bind path entirely.
    if (proxyResult.isSupported) {
      return (ViewGameProgressBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGameProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id lookup producing this binding type.
    return (ViewGameProgressBinding)bind(component, view, R.layout.view_game_progress);
  }

  @NonNull
  public static ViewGameProgressBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 80602, new Class[]{LayoutInflater.class}, ViewGameProgressBinding.class);
    if (proxyResult.isSupported) {
      return (ViewGameProgressBinding)proxyResult.result;
    }
    // The default component may be null; the component overloads accept that.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGameProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch framework receives booleans boxed as a Byte
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 80601, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewGameProgressBinding.class);
    if (proxyResult.isSupported) {
      return (ViewGameProgressBinding)proxyResult.result;
    }
    // Same proxy-then-default pattern as above, with root and attachToRoot passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGameProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params and the tree comes back
    // unattached.
    return (ViewGameProgressBinding)inflateInternal(inflater, R.layout.view_game_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewGameProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and has no layout params from a parent.
    return (ViewGameProgressBinding)inflateInternal(inflater, R.layout.view_game_progress, null, false, component);
  }
}
