/*
 * Gives typed access to six views of the download toolbar layout and builds that binding from an
 * existing view or by inflation. Each entry point without an explicit component first asks
 * PatchProxy whether a redirect handles the call and returns that result if so. Otherwise it
 * supplies DataBindingUtil's default component and delegates to the deprecated overload, which
 * binds or inflates by the layout's resource id. The view fields are final and are filled once, by
 * the constructor the Impl subclass calls.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class LayoutGameDetailDownloadViewToolbarBinding extends ViewDataBinding {
  /**
   * Static hook read by each PatchProxy.proxy call below; when it reports a call as supported,
   * that method returns the redirect's result instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvStart;

  /**
   * The base class records the binding component, root view and count of observed local fields
   * (the Impl subclass passes 0); the six views are then stored as final fields.
   */
  public LayoutGameDetailDownloadViewToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar downloadProgressbar, ImageView ivStart,
      LinearLayout layoutDownload, ConstraintLayout layoutProgress, TextView tvAction,
      TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgressbar = downloadProgressbar;
    this.ivStart = ivStart;
    this.layoutDownload = layoutDownload;
    this.layoutProgress = layoutProgress;
    this.tvAction = tvAction;
    this.tvStart = tvStart;
  }

  public static LayoutGameDetailDownloadViewToolbarBinding bind(@NonNull View view) {
    // A supported redirect result short-circuits the default-component path below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80575, new Class[]{View.class}, LayoutGameDetailDownloadViewToolbarBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailDownloadViewToolbarBinding) result.result;
    }
        return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameDetailDownloadViewToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view hierarchy against this layout's resource id and casts the
    // base binding to this type.
    return (LayoutGameDetailDownloadViewToolbarBinding)bind(component, view, R.layout.layout_game_detail_download_view_toolbar);
  }

  @NonNull
  public static LayoutGameDetailDownloadViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80574, new Class[]{LayoutInflater.class}, LayoutGameDetailDownloadViewToolbarBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailDownloadViewToolbarBinding) result.result;
    }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGameDetailDownloadViewToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the argument array as a Byte of 1 or 0, while the parameter type list
    // still declares Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80573, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutGameDetailDownloadViewToolbarBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailDownloadViewToolbarBinding) result.result;
    }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGameDetailDownloadViewToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return (LayoutGameDetailDownloadViewToolbarBinding)inflateInternal(inflater, R.layout.layout_game_detail_download_view_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGameDetailDownloadViewToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the inflated root comes back unattached.
    return (LayoutGameDetailDownloadViewToolbarBinding)inflateInternal(inflater, R.layout.layout_game_detail_download_view_toolbar, null, false, component);
  }
}
