/*
 * Exposes the progress bar of the view_video_global_loading layout as the public final pbLoading,
 * with static helpers to inflate that layout or bind an existing view to it. Each non-deprecated
 * helper lets the PatchProxy redirect answer first. When the redirect does not answer, the helper
 * calls its deprecated twin with DataBindingUtil's default component. The twins call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, which picks the
 * concrete binding built for the view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewVideoGlobalLoadingBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ProgressBar pbLoading;

  public ViewVideoGlobalLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the progress bar is kept here; the root is reached through the base class.
    this.pbLoading = pbLoading;
  }

  @NonNull
  public static ViewVideoGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument and type arrays mirror this overload's single LayoutInflater parameter.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31803, new Class<?>[]{LayoutInflater.class}, ViewVideoGlobalLoadingBinding.class);
    if (result.isSupported) {
      return (ViewVideoGlobalLoadingBinding) result.result;
    }
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  @NonNull
  public static ViewVideoGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
   // Creates the tree without a parent, so it is returned unattached.
   return (ViewVideoGlobalLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_video_global_loading, null, false, bindingComponent);
 }

  @NonNull
  public static ViewVideoGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels to the proxy as a Byte of 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31802, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewVideoGlobalLoadingBinding.class);
    if (result.isSupported) {
      return (ViewVideoGlobalLoadingBinding) result.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  @NonNull
  public static ViewVideoGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
   // When attachToParent is false, the parent still supplies layout params for the root.
   return (ViewVideoGlobalLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_video_global_loading, parent, attachToParent, bindingComponent);
 }

  public static ViewVideoGlobalLoadingBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31804, new Class<?>[]{View.class}, ViewVideoGlobalLoadingBinding.class);
    if (result.isSupported) {
      return (ViewVideoGlobalLoadingBinding) result.result;
    }
    // Binds an already inflated view rather than creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  public static ViewVideoGlobalLoadingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
   // The layout id decides which binding class receives the view.
   return (ViewVideoGlobalLoadingBinding)bind(bindingComponent, view, R.layout.view_video_global_loading);
 }
}
