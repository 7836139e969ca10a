/*
 * Gives typed access to the views of the view_incentive_task_entry_normal_v2 layout and offers
 * static factories that inflate that layout or attach to an already inflated one. The fields are
 * final and set once by the constructor, which the Impl subclass calls with views taken from the
 * mapped layout tree. The three non-deprecated factories first offer the call to a Robust patch.
 * If no patch handles it, they delegate to the deprecated overloads, which pass the layout
 * resource to ViewDataBinding.inflateInternal or bind.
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
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveNewUserGuideView;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskBubbleViewV2;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;

/**
 * Only the Impl subclass's constructor fills the fields below, so any new view field needs a
 * matching constructor argument there.
 */
public abstract class ViewIncentiveTaskEntryNormalV2Binding extends ViewDataBinding {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The Impl passes 0 for _localFieldCount because no observable fields are tracked. Each view
   * argument is stored as given in the field of the same name, so argument order must match the
   * Impl's casts.
   */
  public ViewIncentiveTaskEntryNormalV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, IncentiveNewUserGuideView incentiveNewUserGuide, ImageView ivIcon,
      ImageView ivIconAward, ImageView ivTaskCenterEntryNormal, GlCircularProgressBar pgb,
      RelativeLayout rlContent, RelativeLayout rlEntry, RelativeLayout rlEntryAward,
      FontTextView tvAward, TextView tvHint, IncentiveTaskBubbleViewV2 vBubble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incentiveNewUserGuide = incentiveNewUserGuide;
    this.ivIcon = ivIcon;
    this.ivIconAward = ivIconAward;
    this.ivTaskCenterEntryNormal = ivTaskCenterEntryNormal;
    this.pgb = pgb;
    this.rlContent = rlContent;
    this.rlEntry = rlEntry;
    this.rlEntryAward = rlEntryAward;
    this.tvAward = tvAward;
    this.tvHint = tvHint;
    this.vBubble = vBubble;
  }

  @NonNull
  public final IncentiveNewUserGuideView incentiveNewUserGuide;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconAward;

  @NonNull
  public final ImageView ivTaskCenterEntryNormal;

  @NonNull
  public final GlCircularProgressBar pgb;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEntry;

  @NonNull
  public final RelativeLayout rlEntryAward;

  @NonNull
  public final FontTextView tvAward;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final IncentiveTaskBubbleViewV2 vBubble;

  @NonNull
  public static ViewIncentiveTaskEntryNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 to fit the Object[] argument list, while the
    // Class[] still declares boolean.class.
    Byte attachToRoot2 = new Byte(attachToRoot?(byte)1:(byte)0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,attachToRoot2},null,ViewIncentiveTaskEntryNormalV2Binding.changeQuickRedirect,true,31633,new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class},ViewIncentiveTaskEntryNormalV2Binding.class);
    // isSupported is true only when a patch is installed on changeQuickRedirect and accepts this
    // call; the patch's result then replaces the normal body.
    if(result.isSupported){
      return((ViewIncentiveTaskEntryNormalV2Binding)result.result);
    }
    // The default component is null unless DataBindingUtil.setDefaultComponent was called earlier.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIncentiveTaskEntryNormalV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,ViewIncentiveTaskEntryNormalV2Binding.changeQuickRedirect,true,31634,new Class[]{LayoutInflater.class},ViewIncentiveTaskEntryNormalV2Binding.class);
    if(result.isSupported){
      return((ViewIncentiveTaskEntryNormalV2Binding)result.result);
    }
    // This path inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for its root. With
    // attachToRoot true, the root is also added to root.
    return ViewDataBinding.<ViewIncentiveTaskEntryNormalV2Binding>inflateInternal(inflater, R.layout.view_incentive_task_entry_normal_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryNormalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the caller adds it
    // to a container.
    return ViewDataBinding.<ViewIncentiveTaskEntryNormalV2Binding>inflateInternal(inflater, R.layout.view_incentive_task_entry_normal_v2, null, false, component);
  }

  public static ViewIncentiveTaskEntryNormalV2Binding bind(@NonNull View view) {
    // This is the same patch check, with a separate fixed method number so each factory is
    // dispatched on its own.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,ViewIncentiveTaskEntryNormalV2Binding.changeQuickRedirect,true,31635,new Class[]{View.class},ViewIncentiveTaskEntryNormalV2Binding.class);
    if(result.isSupported){
      return((ViewIncentiveTaskEntryNormalV2Binding)result.result);
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIncentiveTaskEntryNormalV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind builds or returns the binding for the view, so view must be the root of this
    // layout for the cast to hold.
    return (ViewIncentiveTaskEntryNormalV2Binding)bind(component, view, R.layout.view_incentive_task_entry_normal_v2);
  }
}
