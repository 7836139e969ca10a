/*
 * Exposes the four views of the view_video_column_entry layout, a ConstraintLayout and three
 * TextViews, as public final fields set once by the constructor. Static inflate and bind helpers
 * create a binding or attach one to an existing view. Each non-deprecated overload first lets the
 * PatchProxy redirect supply the result; otherwise it forwards to its deprecated twin with
 * DataBindingUtil's default component. The twins do the work through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, passing this layout id so the binding
 * registered for that layout is built.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewVideoColumnEntryBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout layoutEntryDefault;

  @NonNull
  public final TextView tvNewVideo;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView videoColumnTitle;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks.
   * ViewVideoColumnEntryBindingImpl passes 0.
   */
  public ViewVideoColumnEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutEntryDefault, TextView tvNewVideo, TextView tvNext,
      TextView videoColumnTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEntryDefault = layoutEntryDefault;
    this.tvNewVideo = tvNewVideo;
    this.tvNext = tvNext;
    this.videoColumnTitle = videoColumnTitle;
  }

  @NonNull
  public static ViewVideoColumnEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result already holds the binding, so it is cast and returned as is.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31799, new Class<?>[]{LayoutInflater.class}, ViewVideoColumnEntryBinding.class);
    if (result.isSupported) {
      return (ViewVideoColumnEntryBinding) result.result;
    }
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  @NonNull
  public static ViewVideoColumnEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
   // Inflates with no parent and without attaching, so the new root gets no layout params from a
   // container.
   return (ViewVideoColumnEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_video_column_entry, null, false, bindingComponent);
 }

  @NonNull
  public static ViewVideoColumnEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 inside the argument array handed to the proxy, and
    // boolean.class in the type array matches the signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31798, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewVideoColumnEntryBinding.class);
    if (result.isSupported) {
      return (ViewVideoColumnEntryBinding) result.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  @NonNull
  public static ViewVideoColumnEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
   // When attachToParent is false, the parent only supplies layout params for the root and the
   // tree is returned unattached.
   return (ViewVideoColumnEntryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_video_column_entry, parent, attachToParent, bindingComponent);
 }

  public static ViewVideoColumnEntryBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31800, new Class<?>[]{View.class}, ViewVideoColumnEntryBinding.class);
    if (result.isSupported) {
      return (ViewVideoColumnEntryBinding) result.result;
    }
    // Binds an already inflated view instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  public static ViewVideoColumnEntryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
   // The layout id selects which binding class the view is handed to.
   return (ViewVideoColumnEntryBinding)bind(bindingComponent, view, R.layout.view_video_column_entry);
 }
}
