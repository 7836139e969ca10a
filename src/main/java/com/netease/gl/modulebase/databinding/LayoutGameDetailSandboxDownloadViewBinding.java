/*
 * Gives typed access to five views of the sandbox download layout and builds that binding from an
 * existing view or by inflation. Each entry point without an explicit component first offers the
 * call to PatchProxy and returns a supported redirect's result. Otherwise it adds
 * DataBindingUtil's default component and delegates to the deprecated overload, which binds or
 * inflates by the layout resource id. The final view fields are assigned once, by the constructor
 * the Impl subclass calls.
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

public abstract class LayoutGameDetailSandboxDownloadViewBinding extends ViewDataBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class; a supported result replaces
   * that method's normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutSandbox;

  @NonNull
  public final ConstraintLayout layoutSandboxProgress;

  @NonNull
  public final TextView tvStart;

  /**
   * After the base class records the component, root view and local field count, the five views
   * are kept as final fields.
   */
  public LayoutGameDetailSandboxDownloadViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar downloadProgressbar, ImageView ivStart,
      LinearLayout layoutSandbox, ConstraintLayout layoutSandboxProgress, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgressbar = downloadProgressbar;
    this.ivStart = ivStart;
    this.layoutSandbox = layoutSandbox;
    this.layoutSandboxProgress = layoutSandboxProgress;
    this.tvStart = tvStart;
  }

  public static LayoutGameDetailSandboxDownloadViewBinding bind(@NonNull View view) {
    // A redirect reporting support returns its own result here instead of binding with the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80579, new Class[]{View.class}, LayoutGameDetailSandboxDownloadViewBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailSandboxDownloadViewBinding) result.result;
    }
        return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameDetailSandboxDownloadViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given, already inflated hierarchy against the sandbox layout's resource id and
    // casts the result to this binding type.
    return (LayoutGameDetailSandboxDownloadViewBinding)bind(component, view, R.layout.layout_game_detail_sandbox_download_view);
  }

  @NonNull
  public static LayoutGameDetailSandboxDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80578, new Class[]{LayoutInflater.class}, LayoutGameDetailSandboxDownloadViewBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailSandboxDownloadViewBinding) result.result;
    }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGameDetailSandboxDownloadViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 in the arguments, while Boolean.TYPE is still
    // named as its parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80577, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutGameDetailSandboxDownloadViewBinding.class);
    if (result.isSupported) {
      return (LayoutGameDetailSandboxDownloadViewBinding) result.result;
    }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGameDetailSandboxDownloadViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the sandbox layout under root, attaching it only when attachToRoot is true.
    return (LayoutGameDetailSandboxDownloadViewBinding)inflateInternal(inflater, R.layout.layout_game_detail_sandbox_download_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGameDetailSandboxDownloadViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root comes back detached.
    return (LayoutGameDetailSandboxDownloadViewBinding)inflateInternal(inflater, R.layout.layout_game_detail_sandbox_download_view, null, false, component);
  }
}
