/*
 * Exposes the four views of the view_video_next layout, an arrow ImageView, a ConstraintLayout
 * container and title and content TextViews, as public final fields set once by the constructor.
 * Static helpers inflate that layout or bind an existing view to it. Each non-deprecated helper
 * first lets the PatchProxy redirect supply the binding; otherwise it calls its deprecated twin
 * with DataBindingUtil's default component. The twins use ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, so the binding registered for that layout is created.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ViewVideoNextBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivVideoNextArrow;

  @NonNull
  public final ConstraintLayout layoutVideoNext;

  @NonNull
  public final TextView tvVideoNextContent;

  @NonNull
  public final TextView tvVideoNextTitle;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks.
   * ViewVideoNextBindingImpl passes 0.
   */
  public ViewVideoNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVideoNextArrow, ConstraintLayout layoutVideoNext, TextView tvVideoNextContent,
      TextView tvVideoNextTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoNextArrow = ivVideoNextArrow;
    this.layoutVideoNext = layoutVideoNext;
    this.tvVideoNextContent = tvVideoNextContent;
    this.tvVideoNextTitle = tvVideoNextTitle;
  }

  @NonNull
  public static ViewVideoNextBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result already carries the binding, so it is cast and returned without
    // inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31807, new Class<?>[]{LayoutInflater.class}, ViewVideoNextBinding.class);
    if (result.isSupported) {
      return (ViewVideoNextBinding) result.result;
    }
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  @NonNull
  public static ViewVideoNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
   // Inflates with no parent and without attaching, so the root gets no layout params from a
   // container.
   return (ViewVideoNextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_video_next, null, false, bindingComponent);
 }

  @NonNull
  public static ViewVideoNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while boolean.class in the
    // type array matches the signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31806, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewVideoNextBinding.class);
    if (result.isSupported) {
      return (ViewVideoNextBinding) result.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  @NonNull
  public static ViewVideoNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
   // When attachToParent is false, the parent only supplies layout params and the tree is returned
   // unattached.
   return (ViewVideoNextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_video_next, parent, attachToParent, bindingComponent);
 }

  public static ViewVideoNextBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31808, new Class<?>[]{View.class}, ViewVideoNextBinding.class);
    if (result.isSupported) {
      return (ViewVideoNextBinding) result.result;
    }
    // Attaches a binding to a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  public static ViewVideoNextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
   // The layout id selects which binding class the view is handed to.
   return (ViewVideoNextBinding)bind(bindingComponent, view, R.layout.view_video_next);
 }
}
