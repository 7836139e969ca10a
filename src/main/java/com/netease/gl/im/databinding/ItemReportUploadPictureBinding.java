/*
 * Holds the six views of the item_report_upload_picture layout and creates bindings either by
 * inflating that layout or by binding an existing view. Calls without a component give
 * PatchProxy.proxy the first chance to return a result. Otherwise they pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which reach
 * ViewDataBinding.inflateInternal or bind. Nothing here sets view content; callers work with the
 * public fields directly.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemReportUploadPictureBinding extends ViewDataBinding {
  
  /**
   * Redirect read by each PatchProxy.proxy call in this class; a result with isSupported set
   * short-circuits the method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
@NonNull
  public final ImageView imLoading;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llWait;

  @NonNull
  public final RelativeLayout rlViewgroup;

  @NonNull
  public final TextView uploadStatues;

  /**
   * Assigns each view to the field of the same name; the parameters run alphabetically by field
   * name, so a caller must pass the views in exactly this order.
   */
  public ItemReportUploadPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imLoading, ImageView ivPicture, LinearLayout llDelete,
      LinearLayout llWait, RelativeLayout rlViewgroup, TextView uploadStatues) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imLoading = imLoading;
    this.ivPicture = ivPicture;
    this.llDelete = llDelete;
    this.llWait = llWait;
    this.rlViewgroup = rlViewgroup;
    this.uploadStatues = uploadStatues;
  }

  @NonNull
  public static ItemReportUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the proxy's binding when the proxy claims the call; otherwise inflates with no
    // parent through the two-argument overload.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78201, new Class[]{LayoutInflater.class}, ItemReportUploadPictureBinding.class);
    if (proxyResult.isSupported) {
        return (ItemReportUploadPictureBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is sent to the proxy as a Byte of 1 or 0, while its type is listed as
    // Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78200, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemReportUploadPictureBinding.class);
    if (proxyResult.isSupported) {
        return (ItemReportUploadPictureBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root; with false it stays
    // detached, and root, if not null, is used only for layout parameters.
    return ViewDataBinding.<ItemReportUploadPictureBinding>inflateInternal(inflater, R.layout.item_report_upload_picture, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemReportUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ItemReportUploadPictureBinding>inflateInternal(inflater, R.layout.item_report_upload_picture, null, false, component);
  }

  public static ItemReportUploadPictureBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78202, new Class[]{View.class}, ItemReportUploadPictureBinding.class);
    if (proxyResult.isSupported) {
        return (ItemReportUploadPictureBinding) proxyResult.result;
    }
    // Falls back to the default component when the proxy does not claim the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportUploadPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (ItemReportUploadPictureBinding)bind(component, view, R.layout.item_report_upload_picture);
  }
}
