/*
 * Typed holder for R.layout.holder_component_welfare_video_daily_slide_task that exposes eleven of
 * its views as final fields: six ImageViews, one RelativeLayout and four TextViews. The static
 * inflate and bind factories are the entry points. Each non-deprecated one offers its arguments to
 * PatchProxy first, and only without a supported result does it call the deprecated overload with
 * DataBindingUtil's default component, which hands the layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class HolderComponentWelfareVideoDailySlideTaskBinding extends ViewDataBinding {
  /**
   * Patch hook read by each factory's PatchProxy.proxy call, passed alongside a null receiver and
   * true.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAward1;

  @NonNull
  public final ImageView ivAward2;

  @NonNull
  public final ImageView ivAwardBg1;

  @NonNull
  public final ImageView ivAwardBg2;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGetIt;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvTipsDay;

  @NonNull
  public final TextView tvTipsPre;

  @NonNull
  public final TextView tvTipsSuf;

  /**
   * Only assigns the eleven views, so a subclass must pass them in this exact parameter order;
   * several share a type, and a swap would still compile. _localFieldCount goes to ViewDataBinding
   * for its observable field tracking.
   */
  public HolderComponentWelfareVideoDailySlideTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAward1, ImageView ivAward2, ImageView ivAwardBg1,
      ImageView ivAwardBg2, ImageView ivBackground, ImageView ivGetIt, RelativeLayout rlMain,
      TextView tvAward, TextView tvTipsDay, TextView tvTipsPre, TextView tvTipsSuf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAward1 = ivAward1;
    this.ivAward2 = ivAward2;
    this.ivAwardBg1 = ivAwardBg1;
    this.ivAwardBg2 = ivAwardBg2;
    this.ivBackground = ivBackground;
    this.ivGetIt = ivGetIt;
    this.rlMain = rlMain;
    this.tvAward = tvAward;
    this.tvTipsDay = tvTipsDay;
    this.tvTipsPre = tvTipsPre;
    this.tvTipsSuf = tvTipsSuf;
  }

  @NonNull
  public static HolderComponentWelfareVideoDailySlideTaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // When the patch result is supported it is cast and returned; otherwise inflation uses no
    // parent and the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29287, new Class[]{LayoutInflater.class}, HolderComponentWelfareVideoDailySlideTaskBinding.class);
    return result.isSupported ? (HolderComponentWelfareVideoDailySlideTaskBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderComponentWelfareVideoDailySlideTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot becomes a Byte in the argument array (true as 1, false as 0), and the patch
    // result is returned only if supported; otherwise the four-argument overload runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29286, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentWelfareVideoDailySlideTaskBinding.class);
    return result.isSupported ? (HolderComponentWelfareVideoDailySlideTaskBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderComponentWelfareVideoDailySlideTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // For example, inflate(inflater, parent, true) adds the inflated layout to parent and returns
    // its binding, while with attachToRoot false parent only supplies layout params.
    return ViewDataBinding.<HolderComponentWelfareVideoDailySlideTaskBinding>inflateInternal(inflater, R.layout.holder_component_welfare_video_daily_slide_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderComponentWelfareVideoDailySlideTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so XML layout params on the root are not resolved until a container
    // adds the view.
    return ViewDataBinding.<HolderComponentWelfareVideoDailySlideTaskBinding>inflateInternal(inflater, R.layout.holder_component_welfare_video_daily_slide_task, null, false, component);
  }

  public static HolderComponentWelfareVideoDailySlideTaskBinding bind(@NonNull View view) {
    // Wraps an existing view; without a supported patch result it binds with the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29288, new Class[]{View.class}, HolderComponentWelfareVideoDailySlideTaskBinding.class);
    return result.isSupported ? (HolderComponentWelfareVideoDailySlideTaskBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderComponentWelfareVideoDailySlideTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id goes to ViewDataBinding.bind, which picks the binding class from it, and the
    // cast to this type relies on that id.
    return (HolderComponentWelfareVideoDailySlideTaskBinding)bind(component, view, R.layout.holder_component_welfare_video_daily_slide_task);
  }
}
