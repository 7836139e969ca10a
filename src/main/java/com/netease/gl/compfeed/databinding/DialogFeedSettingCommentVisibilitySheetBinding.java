/*
 * Holds typed, final references to the views of the dialog_feed_setting_comment_visibility_sheet
 * layout and offers static factories that either inflate that layout or bind to a view that
 * already holds it. Each factory without a component parameter first asks the Robust PatchProxy
 * whether a patch handles the call. Only when none does, it falls through to the overload that
 * takes DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to
 * ViewDataBinding, which creates the concrete subclass. The constructor only stores views; the
 * class carries no data variables.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogFeedSettingCommentVisibilitySheetBinding extends ViewDataBinding {
  /**
   * Patch hook read by every factory that has no component parameter; PatchProxy gets it together
   * with a per-method integer and the parameter types, and the result is used only when it reports
   * isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Root of the layout: the concrete subclass passes slot 0 of its mapped bindings array here.
   */
  @NonNull
  public final RelativeLayout bottomSheet;
  
  @NonNull
  public final ImageView ivChooseAll;
  
  @NonNull
  public final ImageView ivChooseHandpick;
  
  @NonNull
  public final RelativeLayout layoutForAll;
  
  @NonNull
  public final RelativeLayout layoutForHandpick;
  
  @NonNull
  public final LinearLayout scrollView;
  
  @NonNull
  public final View vDivider;
  
  @NonNull
  public final View vSelect;
  
  /**
   * Assigns each view once, from its arguments. The concrete subclass chooses which mapped slot
   * feeds which parameter, so the parameter order here must match the order of its casts.
   */
  public DialogFeedSettingCommentVisibilitySheetBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout bottomSheet, ImageView ivChooseAll, ImageView ivChooseHandpick, RelativeLayout layoutForAll, RelativeLayout layoutForHandpick, LinearLayout scrollView, View vDivider, View vSelect) {
    super(bindingComponent, root, localFieldCount);
    this.bottomSheet = bottomSheet;
    this.ivChooseAll = ivChooseAll;
    this.ivChooseHandpick = ivChooseHandpick;
    this.layoutForAll = layoutForAll;
    this.layoutForHandpick = layoutForHandpick;
    this.scrollView = scrollView;
    this.vDivider = vDivider;
    this.vSelect = vSelect;
  }
  
  /**
   * Binds to an existing view hierarchy of this layout with the default component. When a patch
   * supports this call, its result is cast and returned, and the default path is skipped.
   */
  public static DialogFeedSettingCommentVisibilitySheetBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogFeedSettingCommentVisibilitySheetBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] { View.class };
    // A loaded hot patch may take over this call.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 28329, paramTypes, DialogFeedSettingCommentVisibilitySheetBinding.class);
    if (patchProxyResult.isSupported)
      return (DialogFeedSettingCommentVisibilitySheetBinding)patchProxyResult.result; 
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Variant with an explicit component; the cast relies on ViewDataBinding.bind building a binding
   * for this layout id.
   */
  @Deprecated
  public static DialogFeedSettingCommentVisibilitySheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogFeedSettingCommentVisibilitySheetBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_feed_setting_comment_visibility_sheet);
  }
  
  /**
   * Inflates with no parent container. When no patch answers, it uses the two-argument overload
   * with the default component.
   */
  @NonNull
  public static DialogFeedSettingCommentVisibilitySheetBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogFeedSettingCommentVisibilitySheetBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] { LayoutInflater.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 28328, paramTypes, DialogFeedSettingCommentVisibilitySheetBinding.class);
    if (patchProxyResult.isSupported)
      return (DialogFeedSettingCommentVisibilitySheetBinding)patchProxyResult.result; 
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static DialogFeedSettingCommentVisibilitySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Boxes the flag as a Byte holding 1 or 0 for the patch argument array, while paramTypes still
    // declares boolean.class.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = DialogFeedSettingCommentVisibilitySheetBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class };
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, null, changeQuickRedirect, true, 28327, paramTypes, DialogFeedSettingCommentVisibilitySheetBinding.class);
    if (patchProxyResult.isSupported)
      return (DialogFeedSettingCommentVisibilitySheetBinding)patchProxyResult.result; 
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * All inflate paths end here or in the two-argument form below; inflateInternal inflates the
   * layout id and returns the matching binding.
   */
  @Deprecated
  @NonNull
  public static DialogFeedSettingCommentVisibilitySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogFeedSettingCommentVisibilitySheetBinding>inflateInternal(inflater, R.layout.dialog_feed_setting_comment_visibility_sheet, parent, attachToParent, bindingComponent);
  }
  
  /**
   * Same as the four-argument form with a null parent and attachToParent false.
   */
  @Deprecated
  @NonNull
  public static DialogFeedSettingCommentVisibilitySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogFeedSettingCommentVisibilitySheetBinding>inflateInternal(inflater, R.layout.dialog_feed_setting_comment_visibility_sheet, null, false, bindingComponent);
  }
}
