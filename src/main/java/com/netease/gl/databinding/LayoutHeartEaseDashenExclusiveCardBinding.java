/*
 * Inflates or binds the heart-ease dashen exclusive card and exposes ten of its views, covering a
 * welfare game area, a gift area, a title, info text, a decoration image and a go-see button. A
 * caller uses either inflate, to build a new card, or bind, to wrap an already-inflated one. In
 * both cases the public method tries PatchProxy first and returns a supported patch result as-is.
 * Otherwise it adds DataBindingUtil's default component and reaches ViewDataBinding through a
 * deprecated overload keyed on layout_heart_ease_dashen_exclusive_card. Fields are assigned once
 * in the constructor and are final.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

@SuppressWarnings("all")
public abstract class LayoutHeartEaseDashenExclusiveCardBinding extends ViewDataBinding {
  // Robust hot-fix hook; a loaded patch may take over the static factories below
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final ImageView ivWelfareGameIcon;

  @NonNull
  public final LinearLayout layoutWelfareGameInfo;

  @NonNull
  public final LinearLayout layoutWelfareGift;

  @NonNull
  public final TextView tvGoSeeBtn;

  @NonNull
  public final TextView tvWelfareGameName;

  @NonNull
  public final TextView tvWelfareInfo;

  @NonNull
  public final TextView tvWelfareTitle;

  @NonNull
  public final View viewWelfareGameArea;

  @NonNull
  public final View viewWelfareGiftArea;

  /**
   * The subclass that creates this binding must supply the views in exactly this parameter order.
   * Views of the same type, such as the four TextViews, are told apart only by position.
   */
  public LayoutHeartEaseDashenExclusiveCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDecoration, ImageView ivWelfareGameIcon,
      LinearLayout layoutWelfareGameInfo, LinearLayout layoutWelfareGift, TextView tvGoSeeBtn,
      TextView tvWelfareGameName, TextView tvWelfareInfo, TextView tvWelfareTitle,
      View viewWelfareGameArea, View viewWelfareGiftArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDecoration = ivDecoration;
    this.ivWelfareGameIcon = ivWelfareGameIcon;
    this.layoutWelfareGameInfo = layoutWelfareGameInfo;
    this.layoutWelfareGift = layoutWelfareGift;
    this.tvGoSeeBtn = tvGoSeeBtn;
    this.tvWelfareGameName = tvWelfareGameName;
    this.tvWelfareInfo = tvWelfareInfo;
    this.tvWelfareTitle = tvWelfareTitle;
    this.viewWelfareGameArea = viewWelfareGameArea;
    this.viewWelfareGiftArea = viewWelfareGiftArea;
  }

  @NonNull
  public static LayoutHeartEaseDashenExclusiveCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A patch result with isSupported set is returned directly, so no layout is inflated by this
    // call.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72775,
        new Class[]{LayoutInflater.class}, LayoutHeartEaseDashenExclusiveCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseDashenExclusiveCardBinding) result.result;
    }
    // Fallback path: the two-argument overload inflates with no parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeartEaseDashenExclusiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes into the argument array as a Byte of 1 or 0, while its declared type stays
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 72774, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        LayoutHeartEaseDashenExclusiveCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseDashenExclusiveCardBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartEaseDashenExclusiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here. When attachToRoot is false, a non-null root only supplies
    // layout params and does not adopt the card.
    return ViewDataBinding.<LayoutHeartEaseDashenExclusiveCardBinding>inflateInternal(inflater, R.layout.layout_heart_ease_dashen_exclusive_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHeartEaseDashenExclusiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartEaseDashenExclusiveCardBinding>inflateInternal(inflater, R.layout.layout_heart_ease_dashen_exclusive_card, null, false, component);
  }

  public static LayoutHeartEaseDashenExclusiveCardBinding bind(@NonNull View view) {
    // Same patch-first check as inflate; a supported result bypasses the binding lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72776,
        new Class[]{View.class}, LayoutHeartEaseDashenExclusiveCardBinding.class);
    if (result.isSupported) {
      return (LayoutHeartEaseDashenExclusiveCardBinding) result.result;
    }
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartEaseDashenExclusiveCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view inflated from this card's layout and casts the result to
    // this class.
    return (LayoutHeartEaseDashenExclusiveCardBinding)bind(component, view, R.layout.layout_heart_ease_dashen_exclusive_card);
  }
}
