/*
 * Gives typed access to the views of the dialog_circle_sign_in_for_ai_layout layout. These include
 * a close icon, sign-in status, streak and rank texts, a divination title and result area, a star
 * rating view, a remind row, a video tip row and a get-coin button. Each public bind and inflate
 * first offers the call to Robust's PatchProxy and returns a patch's result when one handles it.
 * Otherwise it uses DataBindingUtil's default component and a deprecated overload that passes the
 * layout id to ViewDataBinding. All twenty view fields are final and filled once by the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.StarRatingView;

public abstract class DialogCircleSignInForAiLayoutBinding extends ViewDataBinding {
  /**
   * Handed to every PatchProxy.proxy call in this class so a registered patch can intercept bind
   * and inflate.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnGetCoin;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LinearLayout dialogRoot;

  /**
   * Typed as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout divinationContentBucket;

  @NonNull
  public final LinearLayout divinationResultContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final LinearLayout layoutRemind;

  @NonNull
  public final LinearLayout layoutSignInNumber;

  /**
   * A custom view type from the circle view package, not a platform widget.
   */
  @NonNull
  public final StarRatingView starRatingView;

  @NonNull
  public final TextView tvDivinationResult;

  @NonNull
  public final TextView tvDivinationTitle;

  @NonNull
  public final TextView tvSignInCombo;

  @NonNull
  public final TextView tvSignInComplete;

  @NonNull
  public final TextView tvSignRankAndExp;

  @NonNull
  public final TextView tvSignSuccess;

  @NonNull
  public final LinearLayout videoBucket;

  @NonNull
  public final TextView videoTip;

  @NonNull
  public final ImageView videoTipIcon;

  /**
   * Takes the twenty views in alphabetical field order and stores each one unchanged. A caller
   * must supply them in exactly this order, because several neighbours share a type (TextView,
   * LinearLayout, ImageView), and a swap would compile but bind the wrong view.
   */
  public DialogCircleSignInForAiLayoutBinding(Object component, View view, int localFieldCount, TextView btnGetCoin, ConstraintLayout contentRoot, LinearLayout dialogRoot, View divider, LinearLayout divinationContentBucket, LinearLayout divinationResultContainer, ImageView ivClose, ImageView ivRemind, LinearLayout layoutRemind, LinearLayout layoutSignInNumber, StarRatingView starRatingView, TextView tvDivinationResult, TextView tvDivinationTitle, TextView tvSignInCombo, TextView tvSignInComplete, TextView tvSignRankAndExp, TextView tvSignSuccess, LinearLayout videoBucket, TextView videoTip, ImageView videoTipIcon) {
    super(component, view, localFieldCount);
    this.btnGetCoin = btnGetCoin;
    this.contentRoot = contentRoot;
    this.dialogRoot = dialogRoot;
    this.divider = divider;
    this.divinationContentBucket = divinationContentBucket;
    this.divinationResultContainer = divinationResultContainer;
    this.ivClose = ivClose;
    this.ivRemind = ivRemind;
    this.layoutRemind = layoutRemind;
    this.layoutSignInNumber = layoutSignInNumber;
    this.starRatingView = starRatingView;
    this.tvDivinationResult = tvDivinationResult;
    this.tvDivinationTitle = tvDivinationTitle;
    this.tvSignInCombo = tvSignInCombo;
    this.tvSignInComplete = tvSignInComplete;
    this.tvSignRankAndExp = tvSignRankAndExp;
    this.tvSignSuccess = tvSignSuccess;
    this.videoBucket = videoBucket;
    this.videoTip = videoTip;
    this.videoTipIcon = videoTipIcon;
  }

  public static DialogCircleSignInForAiLayoutBinding bind(@NonNull View view) {
    Class[] parameterTypes = new Class[1];
    // The single-entry signature list, View, lets the proxy match a patch for this overload.
    parameterTypes[0] = View.class;
    // Robust hotfix hook: an installed patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, (Object)null, changeQuickRedirect, true, 28285, parameterTypes, DialogCircleSignInForAiLayoutBinding.class);
    // A handled call returns the patch's object cast to this binding. Otherwise the default
    // component path below runs.
    if (result.isSupported) {
      return (DialogCircleSignInForAiLayoutBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from this layout. ViewDataBinding.bind builds the binding for
   * that layout id, and the cast narrows it.
   */
  @Deprecated
  public static DialogCircleSignInForAiLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCircleSignInForAiLayoutBinding)ViewDataBinding.bind(component, view, R.layout.dialog_circle_sign_in_for_ai_layout);
  }

  @NonNull
  public static DialogCircleSignInForAiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The signature list holds only LayoutInflater, matching this one-argument overload.
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = LayoutInflater.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, (Object)null, changeQuickRedirect, true, 28284, parameterTypes, DialogCircleSignInForAiLayoutBinding.class);
    // Falls through to inflating with no parent when no patch handles the call.
    if (result.isSupported) {
      return (DialogCircleSignInForAiLayoutBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCircleSignInForAiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, in the argument array.
    // parameterTypes keeps boolean.class so the declared signature still matches.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    Class[] parameterTypes = new Class[3];
    parameterTypes[0] = LayoutInflater.class;
    parameterTypes[1] = ViewGroup.class;
    parameterTypes[2] = boolean.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, (Object)null, changeQuickRedirect, true, 28283, parameterTypes, DialogCircleSignInForAiLayoutBinding.class);
    if (result.isSupported) {
      return (DialogCircleSignInForAiLayoutBinding)result.result;
    }
    // Passes parent and attachToParent on unchanged. With true, LayoutInflater adds the new root
    // to parent. With false, parent only shapes the layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCircleSignInForAiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id picks which binding ViewDataBinding.inflateInternal builds, and the cast
    // assumes it is this type.
    return (DialogCircleSignInForAiLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_circle_sign_in_for_ai_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogCircleSignInForAiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller places the returned root into a
    // container or dialog.
    return (DialogCircleSignInForAiLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_circle_sign_in_for_ai_layout, (ViewGroup)null, false, component);
  }
}
