/*
 * Gives typed access to six views of the sandbox download toolbar layout and builds that binding
 * from an existing view or by inflation. The overloads without a component first offer the call to
 * PatchProxy and return a supported redirect's result unchanged. Otherwise they supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which bind or
 * inflate by this layout's resource id. The constructor, called by the Impl subclass, takes the
 * progress container before the sandbox container, unlike the download toolbar binding.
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

public abstract class LayoutGameDetailSandboxDownloadViewToolbarBinding extends ViewDataBinding {
  /**
   * Static hook each PatchProxy.proxy call below consults; when it reports support, the calling
   * method returns the redirect's result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutSandbox;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvStart;

  /**
   * The argument order, progress layout then sandbox layout, must match the Impl subclass's super
   * call, because both are passed by position.
   */
  public LayoutGameDetailSandboxDownloadViewToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar downloadProgressbar, ImageView ivStart,
      ConstraintLayout layoutProgress, LinearLayout layoutSandbox, TextView tvAction,
      TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgressbar = downloadProgressbar;
    this.ivStart = ivStart;
    this.layoutProgress = layoutProgress;
    this.layoutSandbox = layoutSandbox;
    this.tvAction = tvAction;
    this.tvStart = tvStart;
  }

  public static LayoutGameDetailSandboxDownloadViewToolbarBinding bind(@NonNull View view) {
    // A supported redirect returns its result here and the default-component bind is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80583, new Class[]{View.class}, LayoutGameDetailSandboxDownloadViewToolbarBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailSandboxDownloadViewToolbarBinding) result.result;
    }
        return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameDetailSandboxDownloadViewToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an inflated view against the sandbox toolbar resource id and casts the base binding to
    // this type.
    return (LayoutGameDetailSandboxDownloadViewToolbarBinding)bind(component, view, R.layout.layout_game_detail_sandbox_download_view_toolbar);
  }

  @NonNull
  public static LayoutGameDetailSandboxDownloadViewToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80582, new Class[]{LayoutInflater.class}, LayoutGameDetailSandboxDownloadViewToolbarBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailSandboxDownloadViewToolbarBinding) result.result;
    }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGameDetailSandboxDownloadViewToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean argument is boxed into a Byte of 1 or 0, while the parameter type list names
    // Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80581, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutGameDetailSandboxDownloadViewToolbarBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailSandboxDownloadViewToolbarBinding) result.result;
    }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGameDetailSandboxDownloadViewToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the sandbox toolbar layout under root, attaching it only when attachToRoot is true.
    return (LayoutGameDetailSandboxDownloadViewToolbarBinding)inflateInternal(inflater, R.layout.layout_game_detail_sandbox_download_view_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGameDetailSandboxDownloadViewToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root unattached.
    return (LayoutGameDetailSandboxDownloadViewToolbarBinding)inflateInternal(inflater, R.layout.layout_game_detail_sandbox_download_view_toolbar, null, false, component);
  }
}
