/*
 * Holds typed references to the sixteen views of the activity_select_frames_layout layout: image
 * buttons, a cropping preview, a frame clip widget, text labels and their containers. Static
 * factories either inflate that layout or wrap a view that is already inflated. Each public entry
 * without a component first offers the call to Robust's PatchProxy and returns the patched result
 * when one is installed. Otherwise it forwards with DataBindingUtil's default component to
 * ViewDataBinding.inflateInternal or bind, using R.layout.activity_select_frames_layout. The
 * fields are final and are filled once by a subclass constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.GlideCropImageView;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.FrameClipWidget;

/**
 * Abstract; ActivitySelectFramesLayoutBindingImpl in this package supplies the concrete views.
 */
public abstract class ActivitySelectFramesLayoutBinding extends ViewDataBinding {
  // Robust hot-patch hook
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCrop169;

  @NonNull
  public final ImageView ivCrop34;

  @NonNull
  public final ImageView ivCrop43;

  @NonNull
  public final ImageView ivDeleteCover;

  @NonNull
  public final GlideCropImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutCoverSelect;

  @NonNull
  public final FrameLayout layoutSelectCustom;

  @NonNull
  public final ConstraintLayout rlCap;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final Space viewSpace;

  @NonNull
  public final FrameClipWidget widgetFrameClip;

  /**
   * Sixteen view parameters in a fixed order, several of them the same ImageView type, so swapping
   * two arguments still compiles but binds the wrong view to a field.
   */
  public ActivitySelectFramesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCover, ImageView ivCrop169,
      ImageView ivCrop34, ImageView ivCrop43, ImageView ivDeleteCover, GlideCropImageView ivPreview,
      ConstraintLayout layoutCoverSelect, FrameLayout layoutSelectCustom, ConstraintLayout rlCap,
      TextView titleTv, LinearLayout topLayout, TextView tvNext, TextView tvTip, Space viewSpace,
      FrameClipWidget widgetFrameClip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivCrop169 = ivCrop169;
    this.ivCrop34 = ivCrop34;
    this.ivCrop43 = ivCrop43;
    this.ivDeleteCover = ivDeleteCover;
    this.ivPreview = ivPreview;
    this.layoutCoverSelect = layoutCoverSelect;
    this.layoutSelectCustom = layoutSelectCustom;
    this.rlCap = rlCap;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
    this.viewSpace = viewSpace;
    this.widgetFrameClip = widgetFrameClip;
  }

  @NonNull
  public static ActivitySelectFramesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        120302, new Class[]{LayoutInflater.class}, ActivitySelectFramesLayoutBinding.class);
    // A patched method short-circuits here with the proxy's result, and the default inflation
    // below is skipped.
    if (proxyResult.isSupported) {
      return (ActivitySelectFramesLayoutBinding) proxyResult.result;
    }
    // Reaches the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectFramesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a boxed byte, 1 for true and 0 for false, inside the proxy's
    // argument array.
    Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 120301, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivitySelectFramesLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ActivitySelectFramesLayoutBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectFramesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single place where the layout is actually inflated. root supplies the parent, and the
    // new tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySelectFramesLayoutBinding>inflateInternal(inflater, R.layout.activity_select_frames_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectFramesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a standalone tree that the caller adds to a
    // container itself.
    return ViewDataBinding.<ActivitySelectFramesLayoutBinding>inflateInternal(inflater, R.layout.activity_select_frames_layout, null, false, component);
  }

  public static ActivitySelectFramesLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        120303, new Class[]{View.class}, ActivitySelectFramesLayoutBinding.class);
    // Same patch check as the inflate entries; bind only continues when no patch is installed.
    if (proxyResult.isSupported) {
      return (ActivitySelectFramesLayoutBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectFramesLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the component, the view and this layout id to ViewDataBinding.bind, then casts the
    // returned binding to this type.
    return (ActivitySelectFramesLayoutBinding)bind(component, view, R.layout.activity_select_frames_layout);
  }
}
