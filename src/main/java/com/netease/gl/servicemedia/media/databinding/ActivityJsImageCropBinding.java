/*
 * Holds typed references to the seven views of the activity_js_image_crop layout, and offers
 * static factories that either inflate that layout or bind a view already inflated from it. The
 * one-argument and three-argument factories first call PatchProxy.proxy with changeQuickRedirect.
 * If the returned result is supported, its object is cast and returned. Otherwise the call falls
 * through to the deprecated overload of the same kind, which gets DataBindingUtil's default
 * component. Those overloads pass the layout resource to ViewDataBinding, which resolves the
 * concrete binding class for it.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.JsCropImageView;
import com.netease.gl.servicemedia.media.R;

public abstract class ActivityJsImageCropBinding extends ViewDataBinding {
  /**
   * Static hook shared by every PatchProxy.proxy call in this class; each call reads it to decide
   * whether to divert that method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull public final FrameLayout bottomLayout;

  @NonNull public final JsCropImageView cvCropImage;

  @NonNull public final ImageView ivBack;

  @NonNull public final ProgressBar pbLoading;

  @NonNull public final LinearLayout topLayout;

  @NonNull public final TextView tvDone;

  @NonNull public final TextView tvTitle;

  /**
   * Called by a subclass with views it has already located. _localFieldCount is forwarded to
   * ViewDataBinding unchanged; the Impl in this package passes 0.
   */
  public ActivityJsImageCropBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FrameLayout bottomLayout,
      JsCropImageView cvCropImage,
      ImageView ivBack,
      ProgressBar pbLoading,
      LinearLayout topLayout,
      TextView tvDone,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cvCropImage = cvCropImage;
    this.ivBack = ivBack;
    this.pbLoading = pbLoading;
    this.topLayout = topLayout;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds a root view that is already inflated. The proxy gets the view in an Object array with a
   * matching Class array, and null as the receiver because the method is static.
   */
  public static ActivityJsImageCropBinding bind(@NonNull View view) {
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {view},
            null,
            changeQuickRedirect,
            true,
            115737,
            new Class[] {View.class},
            ActivityJsImageCropBinding.class);
    // A supported patch result is cast to this type without a check. Otherwise the default
    // component is used.
    return result.isSupported
        ? (ActivityJsImageCropBinding) result.result
        : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJsImageCropBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding through this layout id, so the view must have been
    // inflated from activity_js_image_crop.
    return (ActivityJsImageCropBinding)
        ViewDataBinding.bind(component, view, R.layout.activity_js_image_crop);
  }

  @NonNull
  public static ActivityJsImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {inflater},
            null,
            changeQuickRedirect,
            true,
            115736,
            new Class[] {LayoutInflater.class},
            ActivityJsImageCropBinding.class);
    return result.isSupported
        ? (ActivityJsImageCropBinding) result.result
        : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJsImageCropBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean reaches the proxy as a byte, 1 for true and 0 for false, while the Class array
    // still names boolean.class.
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0},
            null,
            changeQuickRedirect,
            true,
            115735,
            new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class},
            ActivityJsImageCropBinding.class);
    return result.isSupported
        ? (ActivityJsImageCropBinding) result.result
        : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJsImageCropBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // Under LayoutInflater rules, root is only the parent when attachToRoot is true. When it is
    // false, root is used only for layout params, and a null root gives none.
    return (ActivityJsImageCropBinding)
        ViewDataBinding.inflateInternal(
            inflater, R.layout.activity_js_image_crop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityJsImageCropBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new hierarchy detached and without parent
    // layout params.
    return (ActivityJsImageCropBinding)
        ViewDataBinding.inflateInternal(
            inflater, R.layout.activity_js_image_crop, null, false, component);
  }
}
