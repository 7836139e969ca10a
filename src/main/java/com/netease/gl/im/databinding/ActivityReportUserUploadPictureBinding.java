/*
 * Exposes the eight views of activity_report_user_upload_picture as final fields: two
 * LinearLayouts, a RecyclerView, a StatusBarView, a Toolbar and three text views. It offers static
 * ways to get the binding, either by inflating the layout or by binding a view that already holds
 * it. Each non-deprecated entry point asks PatchProxy first and returns its result when
 * isSupported is set. Otherwise it supplies DataBindingUtil's default component and falls through
 * to a deprecated overload that works with ViewDataBinding directly. The Impl subclass finds the
 * views and calls the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class ActivityReportUserUploadPictureBinding extends ViewDataBinding {
  /**
   * Shared by every proxy call in this class. A patch placed here can take over inflate and bind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPictureCount;

  @NonNull
  public final TextView tvReportDone;

  @NonNull
  public final TextView tvReportUser;

  /**
   * The parameter order must match the order in which the subclass passes its cast array entries.
   * Each view lands in a final field that is never reassigned.
   */
  public ActivityReportUserUploadPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDone, LinearLayout llReport, RecyclerView recyclerview,
      StatusBarView statusBar, Toolbar toolbar, TextView tvPictureCount, TextView tvReportDone,
      TextView tvReportUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDone = llDone;
    this.llReport = llReport;
    this.recyclerview = recyclerview;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvPictureCount = tvPictureCount;
    this.tvReportDone = tvReportDone;
    this.tvReportUser = tvReportUser;
  }

  @NonNull
  public static ActivityReportUserUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 in the proxy's Object array, while the Class array
    // still declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77571, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityReportUserUploadPictureBinding.class);
    if (result.isSupported) {
      return (ActivityReportUserUploadPictureBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportUserUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77572, new Class[]{LayoutInflater.class}, ActivityReportUserUploadPictureBinding.class);
    if (result.isSupported) {
      return (ActivityReportUserUploadPictureBinding) result.result;
    }
    // Same as passing a null parent and attachToRoot false. The layout's root gets no layout
    // params from a parent and is not added anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportUserUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null and is passed as is to inflateInternal, together with this layout id.
    return ViewDataBinding.<ActivityReportUserUploadPictureBinding>inflateInternal(inflater, R.layout.activity_report_user_upload_picture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReportUserUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportUserUploadPictureBinding>inflateInternal(inflater, R.layout.activity_report_user_upload_picture, null, false, component);
  }

  public static ActivityReportUserUploadPictureBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77573, new Class[]{View.class}, ActivityReportUserUploadPictureBinding.class);
    if (result.isSupported) {
      return (ActivityReportUserUploadPictureBinding) result.result;
    }
    // Builds the binding around existing views of this layout instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportUserUploadPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the ViewDataBinding helper is typed to the base class.
    return (ActivityReportUserUploadPictureBinding)bind(component, view, R.layout.activity_report_user_upload_picture);
  }
}
