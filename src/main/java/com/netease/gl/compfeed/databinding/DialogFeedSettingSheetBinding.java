/*
 * Exposes final references to the views of the dialog_feed_setting_sheet layout and static
 * factories that create the matching binding. The views are two setting rows, each with a title
 * text, an info text and an arrow image, plus a container, a divider and a select view. bind and
 * inflate without a component first let the Robust PatchProxy answer the call. Otherwise they
 * forward to the deprecated overloads with DataBindingUtil.getDefaultComponent(). Those overloads
 * pass R.layout.dialog_feed_setting_sheet to ViewDataBinding, which creates the concrete binding
 * for that id. Callers get the views only through these fields, since the class holds no data
 * variables.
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

public abstract class DialogFeedSettingSheetBinding extends ViewDataBinding {
  /**
   * Static patch hook. While PatchProxy reports no support for a call, the factories below run
   * their default path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * The twelve view fields are final and marked non-null; the constructor assigns each of them
   * once from its arguments.
   */
  @NonNull
  public final RelativeLayout bottomSheet;
  
  @NonNull
  public final ImageView ivArrow;
  
  @NonNull
  public final ImageView ivArrowInteract;
  
  @NonNull
  public final RelativeLayout layoutFeedInteractSetting;
  
  @NonNull
  public final RelativeLayout layoutFeedVisibilitySetting;
  
  @NonNull
  public final LinearLayout scrollView;
  
  /**
   * The interact row has a title and an info text; the visibility row further down has a matching
   * pair.
   */
  @NonNull
  public final TextView tvInteractSettingInfo;
  
  @NonNull
  public final TextView tvInteractSettingTitle;
  
  @NonNull
  public final TextView tvVisibilitySettingInfo;
  
  @NonNull
  public final TextView tvVisibilitySettingTitle;
  
  @NonNull
  public final View vDivider;
  
  @NonNull
  public final View vSelect;
  
  /**
   * A subclass calling this constructor must pass views in this parameter order; swapping two
   * views of the same type, such as the four TextViews, would compile but fill the wrong fields.
   */
  public DialogFeedSettingSheetBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout bottomSheet, ImageView ivArrow, ImageView ivArrowInteract, RelativeLayout layoutFeedInteractSetting, RelativeLayout layoutFeedVisibilitySetting, LinearLayout scrollView, TextView tvInteractSettingInfo, TextView tvInteractSettingTitle, TextView tvVisibilitySettingInfo, TextView tvVisibilitySettingTitle, View vDivider, View vSelect) {
    // localFieldCount is handed straight to ViewDataBinding before any field is set.
    super(bindingComponent, root, localFieldCount);
    this.bottomSheet = bottomSheet;
    this.ivArrow = ivArrow;
    this.ivArrowInteract = ivArrowInteract;
    this.layoutFeedInteractSetting = layoutFeedInteractSetting;
    this.layoutFeedVisibilitySetting = layoutFeedVisibilitySetting;
    this.scrollView = scrollView;
    this.tvInteractSettingInfo = tvInteractSettingInfo;
    this.tvInteractSettingTitle = tvInteractSettingTitle;
    this.tvVisibilitySettingInfo = tvVisibilitySettingInfo;
    this.tvVisibilitySettingTitle = tvVisibilitySettingTitle;
    this.vDivider = vDivider;
    this.vSelect = vSelect;
  }
  
  /**
   * Binds an existing view hierarchy using the default component; a supported patch result is cast
   * and returned instead.
   */
  public static DialogFeedSettingSheetBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogFeedSettingSheetBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] { View.class };
    // A loaded hot patch may take over this call.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 28337, paramTypes, DialogFeedSettingSheetBinding.class);
    if (patchProxyResult.isSupported)
      return (DialogFeedSettingSheetBinding)patchProxyResult.result; 
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Explicit-component form; it casts whatever ViewDataBinding.bind returns for this layout id.
   */
  @Deprecated
  public static DialogFeedSettingSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogFeedSettingSheetBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_feed_setting_sheet);
  }
  
  /**
   * Inflates without a parent, falling back to the two-argument overload with the default
   * component when no patch answers.
   */
  @NonNull
  public static DialogFeedSettingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogFeedSettingSheetBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] { LayoutInflater.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 28336, paramTypes, DialogFeedSettingSheetBinding.class);
    if (patchProxyResult.isSupported)
      return (DialogFeedSettingSheetBinding)patchProxyResult.result; 
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Inflates into parent, attaching when attachToParent is true; a patch may supply the result
   * first.
   */
  @NonNull
  public static DialogFeedSettingSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Boxes the boolean as a Byte, 1 for true and 0 for false, to fill the patch argument array;
    // paramTypes still names boolean.class.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = DialogFeedSettingSheetBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, changeQuickRedirect, true, 28335, paramTypes, DialogFeedSettingSheetBinding.class);
    if (patchProxyResult.isSupported)
      return (DialogFeedSettingSheetBinding)patchProxyResult.result; 
    // Runs only when the patch result is unsupported.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Final inflate step for this layout: inflateInternal inflates
   * R.layout.dialog_feed_setting_sheet and returns the typed binding.
   */
  @Deprecated
  @NonNull
  public static DialogFeedSettingSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogFeedSettingSheetBinding>inflateInternal(inflater, R.layout.dialog_feed_setting_sheet, parent, attachToParent, bindingComponent);
  }
  
  /**
   * Same as the four-argument form with a null parent and no attachment, so the root gets no
   * layout params from a container.
   */
  @Deprecated
  @NonNull
  public static DialogFeedSettingSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogFeedSettingSheetBinding>inflateInternal(inflater, R.layout.dialog_feed_setting_sheet, null, false, bindingComponent);
  }
}
