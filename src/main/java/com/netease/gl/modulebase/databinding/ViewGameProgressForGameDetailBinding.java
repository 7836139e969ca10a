/*
 * Gives typed access to five views of the view_game_progress_for_game_detail layout: two
 * ProgressBars, two TextViews and an ImageView. Unlike the other progress binding, it has no
 * root-view field. Its concrete class is built from an array of top-level views, with the first
 * one serving as the root. Static factories either inflate the layout or bind an inflated view.
 * The public factories that take no component try PatchProxy first and return its result when
 * supported; otherwise they delegate, with DataBindingUtil's default component, to
 * ViewDataBinding's bind or inflateInternal for this layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class ViewGameProgressForGameDetailBinding extends ViewDataBinding {
  /**
   * The redirect that each PatchProxy.proxy call in this class consults.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final TextView downloadProgressTv;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final TextView downloadSpeedTv;

  @NonNull
  public final ProgressBar pbDefalutLoadingProgress;

  /**
   * The subclass passes the mapped views in this parameter order, so a change here must be
   * mirrored in its casts.
   */
  public ViewGameProgressForGameDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView downloadIv, TextView downloadProgressTv,
      ProgressBar downloadProgressbar, TextView downloadSpeedTv,
      ProgressBar pbDefalutLoadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadIv = downloadIv;
    this.downloadProgressTv = downloadProgressTv;
    this.downloadProgressbar = downloadProgressbar;
    this.downloadSpeedTv = downloadSpeedTv;
    this.pbDefalutLoadingProgress = pbDefalutLoadingProgress;
  }

  /**
   * The view must come from view_game_progress_for_game_detail, since the binding is found by that
   * layout id.
   */
  public static ViewGameProgressForGameDetailBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 80607, new Class[]{View.class}, ViewGameProgressForGameDetailBinding.class);
    // A supported proxy result is returned directly, bypassing the default-component path.
    if (proxyResult.isSupported) {
      return (ViewGameProgressForGameDetailBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGameProgressForGameDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout id yields a ViewGameProgressForGameDetailBinding.
    return (ViewGameProgressForGameDetailBinding)bind(component, view, R.layout.view_game_progress_for_game_detail);
  }

  @NonNull
  public static ViewGameProgressForGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 80606, new Class[]{LayoutInflater.class}, ViewGameProgressForGameDetailBinding.class);
    if (proxyResult.isSupported) {
      return (ViewGameProgressForGameDetailBinding)proxyResult.result;
    }
    // The default component can be null; the component overloads take that.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGameProgressForGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch framework receives booleans boxed as a Byte
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 80605, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewGameProgressForGameDetailBinding.class);
    if (proxyResult.isSupported) {
      return (ViewGameProgressForGameDetailBinding)proxyResult.result;
    }
    // Passes root and attachToRoot through unchanged after the proxy declines the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGameProgressForGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params, and the tree is returned unattached.
    return (ViewGameProgressForGameDetailBinding)inflateInternal(inflater, R.layout.view_game_progress_for_game_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewGameProgressForGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated views detached and without layout params from a parent.
    return (ViewGameProgressForGameDetailBinding)inflateInternal(inflater, R.layout.view_game_progress_for_game_detail, null, false, component);
  }
}
