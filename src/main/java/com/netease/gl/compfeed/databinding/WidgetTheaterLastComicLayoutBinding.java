/*
 * Exposes the views of the widget_theater_last_comic_layout layout as typed final fields, and
 * offers static inflate and bind entry points that return a binding for that layout. Each entry
 * point without a component first asks the Robust patch hook whether a replacement is installed,
 * and returns the hook's result if so. Otherwise it forwards to a deprecated overload with
 * DataBindingUtil's default component, which calls ViewDataBinding to inflate or bind the layout.
 * Dirty tracking and field filling are left to the subclass
 * WidgetTheaterLastComicLayoutBindingImpl.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WidgetTheaterLastComicLayoutBinding extends ViewDataBinding {
  /**
   * Static patch redirect consulted through PatchProxy.proxy by the non-deprecated static methods
   * before they run their own bodies.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShadowLayout rootShadow;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three leading arguments go to ViewDataBinding unchanged. The views must already be
   * resolved from the inflated tree, because the fields are final and marked NonNull.
   */
  public WidgetTheaterLastComicLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivCover, LinearLayout llLayout,
      ConstraintLayout rootLayout, ShadowLayout rootShadow, TextView tvAction, TextView tvHint,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.llLayout = llLayout;
    this.rootLayout = rootLayout;
    this.rootShadow = rootShadow;
    this.tvAction = tvAction;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WidgetTheaterLastComicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments and their classes are packed so a patch can match this exact overload. When
    // isSupported is true, the patch's result replaces the normal path.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31959,
        new Class[]{LayoutInflater.class}, WidgetTheaterLastComicLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetTheaterLastComicLayoutBinding) result.result;
    }
    // Only the deprecated overloads accept an explicit component, so callers of this one always
    // get the default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetTheaterLastComicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, _parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 31958, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        WidgetTheaterLastComicLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetTheaterLastComicLayoutBinding) result.result;
    }
    return inflate(inflater, _parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetTheaterLastComicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // With attachToParent true the inflated root is added to _parent. With false, _parent only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<WidgetTheaterLastComicLayoutBinding>inflateInternal(inflater, R.layout.widget_theater_last_comic_layout, _parent, attachToParent, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static WidgetTheaterLastComicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is passed, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return ViewDataBinding.<WidgetTheaterLastComicLayoutBinding>inflateInternal(inflater, R.layout.widget_theater_last_comic_layout, null, false, _bindingComponent);
  }

  /**
   * Expects the root view of an already inflated instance of this layout, not an arbitrary view.
   */
  public static WidgetTheaterLastComicLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31960,
        new Class[]{View.class}, WidgetTheaterLastComicLayoutBinding.class);
    if (result.isSupported) {
      return (WidgetTheaterLastComicLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetTheaterLastComicLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id lets the library match the view against this layout and build or return the
    // binding for it.
    return (WidgetTheaterLastComicLayoutBinding)ViewDataBinding.<WidgetTheaterLastComicLayoutBinding>bind(_bindingComponent, view, R.layout.widget_theater_last_comic_layout);
  }
}
