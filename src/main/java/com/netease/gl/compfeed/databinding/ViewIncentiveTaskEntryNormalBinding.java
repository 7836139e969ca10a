/*
 * Gives typed access to the 22 views of the view_incentive_task_entry_normal layout, each held in
 * a final field that the constructor sets once. Several fields come in pairs whose names end in
 * Normal or Circling, such as the text containers, the SVGAImageView reward views and the value
 * and unit labels, so code that switches between the two states reaches both sets through one
 * binding. Instances come from the inflate or bind factories. Each guarded factory consults
 * PatchProxy first and otherwise delegates to a deprecated overload that supplies
 * DataBindingUtil's default component and passes view_incentive_task_entry_normal to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveNewUserGuideView;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskBubbleView;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;
import com.netease.gl.service.base.ui.widget.rollingtv.RollingTextView;

public abstract class ViewIncentiveTaskEntryNormalBinding extends ViewDataBinding {
  /**
   * Static hook passed to each PatchProxy.proxy call below; this class never assigns it, so the
   * factories take their normal path unless PatchProxy reports a supported result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView bgTaskCenterEntryCircling;

  @NonNull
  public final IncentiveNewUserGuideView incentiveNewUserGuide;

  @NonNull
  public final ImageView ivTaskCenterEntryCircling;

  @NonNull
  public final ImageView ivTaskCenterEntryNormal;

  @NonNull
  public final FrameLayout layoutAnimatorContainer;

  @NonNull
  public final FrameLayout layoutAnimatorContainerCircling;

  @NonNull
  public final LinearLayout layoutAnimatorContent;

  @NonNull
  public final LinearLayout llTextCircling;

  @NonNull
  public final LinearLayout llTextNormal;

  /**
   * This layout also has a pgb of the same type, but it belongs to a different binding class, so
   * code written against one binding cannot be handed the other.
   */
  @NonNull
  public final GlCircularProgressBar pgb;

  @NonNull
  public final RelativeLayout rlEntry;

  @NonNull
  public final RelativeLayout rlTaskEntry;

  @NonNull
  public final RollingTextView rollingTv;

  @NonNull
  public final SVGAImageView svgaRewardCircling;

  @NonNull
  public final SVGAImageView svgaRewardNormal;

  @NonNull
  public final TextView tvBalanceUnit;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitCircling;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueCircling;

  @NonNull
  public final IncentiveTaskBubbleView vBubble;

  /**
   * Parameters run in alphabetical order of field name. Six TextViews sit next to each other, from
   * tvBalanceUnit to tvValueCircling, and several ImageView, FrameLayout and LinearLayout
   * parameters do too, so swapping two of them still compiles and only shows up as the wrong view
   * at run time.
   */
  public ViewIncentiveTaskEntryNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgTaskCenterEntryCircling,
      IncentiveNewUserGuideView incentiveNewUserGuide, ImageView ivTaskCenterEntryCircling,
      ImageView ivTaskCenterEntryNormal, FrameLayout layoutAnimatorContainer,
      FrameLayout layoutAnimatorContainerCircling, LinearLayout layoutAnimatorContent,
      LinearLayout llTextCircling, LinearLayout llTextNormal, GlCircularProgressBar pgb,
      RelativeLayout rlEntry, RelativeLayout rlTaskEntry, RollingTextView rollingTv,
      SVGAImageView svgaRewardCircling, SVGAImageView svgaRewardNormal, TextView tvBalanceUnit,
      TextView tvNormal, TextView tvUnit, TextView tvUnitCircling, TextView tvValue,
      TextView tvValueCircling, IncentiveTaskBubbleView vBubble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTaskCenterEntryCircling = bgTaskCenterEntryCircling;
    this.incentiveNewUserGuide = incentiveNewUserGuide;
    this.ivTaskCenterEntryCircling = ivTaskCenterEntryCircling;
    this.ivTaskCenterEntryNormal = ivTaskCenterEntryNormal;
    this.layoutAnimatorContainer = layoutAnimatorContainer;
    this.layoutAnimatorContainerCircling = layoutAnimatorContainerCircling;
    this.layoutAnimatorContent = layoutAnimatorContent;
    this.llTextCircling = llTextCircling;
    this.llTextNormal = llTextNormal;
    this.pgb = pgb;
    this.rlEntry = rlEntry;
    this.rlTaskEntry = rlTaskEntry;
    this.rollingTv = rollingTv;
    this.svgaRewardCircling = svgaRewardCircling;
    this.svgaRewardNormal = svgaRewardNormal;
    this.tvBalanceUnit = tvBalanceUnit;
    this.tvNormal = tvNormal;
    this.tvUnit = tvUnit;
    this.tvUnitCircling = tvUnitCircling;
    this.tvValue = tvValue;
    this.tvValueCircling = tvValueCircling;
    this.vBubble = vBubble;
  }

  @NonNull
  public static ViewIncentiveTaskEntryNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // A hot-fix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31630,
        new Class[]{LayoutInflater.class}, ViewIncentiveTaskEntryNormalBinding.class);
    // A supported result is cast and returned and inflation is skipped; an object of another type
    // from a patch fails the cast.
    if (result.isSupported) {
      return (ViewIncentiveTaskEntryNormalBinding) result.result;
    }
    // Ends in inflateInternal with a null parent and attachToRoot false, so the root comes back
    // detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIncentiveTaskEntryNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A hot-fix patch may supply the result instead; the boolean is passed boxed as a Byte
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 31629, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewIncentiveTaskEntryNormalBinding.class);
    if (result.isSupported) {
      return (ViewIncentiveTaskEntryNormalBinding) result.result;
    }
    // Passes the caller's parent on: attachToRoot true adds the inflated root to it, false uses it
    // only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Has no PatchProxy guard, so a patch can intercept inflation only in the two factories above;
    // component may be null.
    return ViewDataBinding.<ViewIncentiveTaskEntryNormalBinding>inflateInternal(inflater, R.layout.view_incentive_task_entry_normal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with the parent fixed to null and attaching turned off.
    return ViewDataBinding.<ViewIncentiveTaskEntryNormalBinding>inflateInternal(inflater, R.layout.view_incentive_task_entry_normal, null, false, component);
  }

  @NonNull
  public static ViewIncentiveTaskEntryNormalBinding bind(@NonNull View view) {
    // A hot-fix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31631,
        new Class[]{View.class}, ViewIncentiveTaskEntryNormalBinding.class);
    if (result.isSupported) {
      return (ViewIncentiveTaskEntryNormalBinding) result.result;
    }
    // Wraps a view that is already inflated rather than creating one; the lookup is keyed by this
    // layout's resource id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIncentiveTaskEntryNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns ViewDataBinding, so the cast narrows it to this binding type.
    return (ViewIncentiveTaskEntryNormalBinding)bind(component, view, R.layout.view_incentive_task_entry_normal);
  }
}
