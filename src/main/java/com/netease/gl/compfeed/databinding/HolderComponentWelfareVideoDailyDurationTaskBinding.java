/*
 * Typed holder for R.layout.holder_component_welfare_video_daily_duration_task that exposes eight
 * of its views as final fields: two RelativeLayouts, two ImageViews, a LinearLayout, two TextViews
 * and a plain View. Creation goes through the static factories, where inflate builds the layout
 * and bind wraps an existing view. Each non-deprecated factory first asks PatchProxy and, if no
 * supported result comes back, calls its deprecated overload with DataBindingUtil's default
 * component. The concrete subclass in this package fills the fields from its mapped bindings
 * array.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class HolderComponentWelfareVideoDailyDurationTaskBinding extends ViewDataBinding {
  /**
   * Patch hook shared by the static factories below, each passing it with a null receiver and
   * true.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final ImageView ivGetIt;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llRewardList;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final View vDivider;

  /**
   * Stores the views passed in; the subclass supplies them in parameter order from its bindings
   * array and passes 0 as _localFieldCount, so no observable fields are tracked.
   */
  public HolderComponentWelfareVideoDailyDurationTaskBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout flContent, ImageView ivGetIt,
      ImageView ivTitleIcon, LinearLayout llRewardList, RelativeLayout rlMain, TextView tvTips1,
      TextView tvTips2, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivGetIt = ivGetIt;
    this.ivTitleIcon = ivTitleIcon;
    this.llRewardList = llRewardList;
    this.rlMain = rlMain;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.vDivider = vDivider;
  }

  @NonNull
  public static HolderComponentWelfareVideoDailyDurationTaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A supported patch result is returned as is; otherwise inflation falls through to the
    // overload that uses a null parent and the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29283, new Class[]{LayoutInflater.class}, HolderComponentWelfareVideoDailyDurationTaskBinding.class);
    return result.isSupported ? (HolderComponentWelfareVideoDailyDurationTaskBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderComponentWelfareVideoDailyDurationTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the argument array, so true becomes 1 and false 0. For
    // example, inflate(inflater, parent, false) without patch support reaches inflateInternal with
    // parent and false, so the view takes parent's layout params but is not added to it.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29282, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentWelfareVideoDailyDurationTaskBinding.class);
    return result.isSupported ? (HolderComponentWelfareVideoDailyDurationTaskBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderComponentWelfareVideoDailyDurationTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed through the
    // type argument.
    return ViewDataBinding.<HolderComponentWelfareVideoDailyDurationTaskBinding>inflateInternal(inflater, R.layout.holder_component_welfare_video_daily_duration_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderComponentWelfareVideoDailyDurationTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // container.
    return ViewDataBinding.<HolderComponentWelfareVideoDailyDurationTaskBinding>inflateInternal(inflater, R.layout.holder_component_welfare_video_daily_duration_task, null, false, component);
  }

  public static HolderComponentWelfareVideoDailyDurationTaskBinding bind(@NonNull View view) {
    // Same patch check as inflate; without patch support the view is bound with the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29284, new Class[]{View.class}, HolderComponentWelfareVideoDailyDurationTaskBinding.class);
    return result.isSupported ? (HolderComponentWelfareVideoDailyDurationTaskBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderComponentWelfareVideoDailyDurationTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id, which selects the binding class, and
    // the cast assumes the view was inflated from this layout.
    return (HolderComponentWelfareVideoDailyDurationTaskBinding)bind(component, view, R.layout.holder_component_welfare_video_daily_duration_task);
  }
}
