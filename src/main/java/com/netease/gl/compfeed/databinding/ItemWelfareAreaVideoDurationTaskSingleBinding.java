/*
 * Gives typed handles to the seven views (three ImageViews, four TextViews) of the
 * item_welfare_area_video_duration_task_single layout, with static methods to inflate or bind it.
 * The three-argument inflate, the one-argument inflate and bind(View) each try PatchProxy.proxy
 * first and return its result when isSupported is set. Otherwise they supply
 * DataBindingUtil.getDefaultComponent() and delegate. The deprecated overloads carry no proxy
 * check and go straight to ViewDataBinding with this layout's resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemWelfareAreaVideoDurationTaskSingleBinding extends ViewDataBinding {
  /**
   * Shared by every proxied static entry point in this class; whenever the proxy result is not
   * isSupported, the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivAwardBg;

  @NonNull
  public final ImageView ivAwardCover;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvTipsDay;

  @NonNull
  public final TextView tvTipsPre;

  @NonNull
  public final TextView tvTipsSuf;

  /**
   * The four TextViews share one type, so passing tvTipsPre and tvTipsSuf in swapped order would
   * compile yet bind each field to the other's view.
   */
  public ItemWelfareAreaVideoDurationTaskSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAward, ImageView ivAwardBg, ImageView ivAwardCover,
      TextView tvAward, TextView tvTipsDay, TextView tvTipsPre, TextView tvTipsSuf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAward = ivAward;
    this.ivAwardBg = ivAwardBg;
    this.ivAwardCover = ivAwardCover;
    this.tvAward = tvAward;
    this.tvTipsDay = tvTipsDay;
    this.tvTipsPre = tvTipsPre;
    this.tvTipsSuf = tvTipsSuf;
  }

  @NonNull
  public static ItemWelfareAreaVideoDurationTaskSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31049,
        new Class[]{LayoutInflater.class}, ItemWelfareAreaVideoDurationTaskSingleBinding.class);
    // The cast assumes the proxy result is this binding type; any other object throws
    // ClassCastException here.
    if (result.isSupported) {
      return (ItemWelfareAreaVideoDurationTaskSingleBinding) result.result;
    }
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWelfareAreaVideoDurationTaskSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Byte 1 or 0 carries attachToRoot in the Object array, while boolean.class keeps the
    // declared parameter type.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 31048, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemWelfareAreaVideoDurationTaskSingleBinding.class);
    if (result.isSupported) {
      return (ItemWelfareAreaVideoDurationTaskSingleBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelfareAreaVideoDurationTaskSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new views are added to root as part of inflation.
    return (ItemWelfareAreaVideoDurationTaskSingleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_welfare_area_video_duration_task_single, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWelfareAreaVideoDurationTaskSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemWelfareAreaVideoDurationTaskSingleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_welfare_area_video_duration_task_single, null, false, component);
  }

  public static ItemWelfareAreaVideoDurationTaskSingleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31050,
        new Class[]{View.class}, ItemWelfareAreaVideoDurationTaskSingleBinding.class);
    if (result.isSupported) {
      return (ItemWelfareAreaVideoDurationTaskSingleBinding) result.result;
    }
    // Attaches to a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelfareAreaVideoDurationTaskSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the component first, then the view and this layout's id, matching the argument order
    // of ViewDataBinding.bind.
    return (ItemWelfareAreaVideoDurationTaskSingleBinding)bind(component, view, R.layout.item_welfare_area_video_duration_task_single);
  }
}
