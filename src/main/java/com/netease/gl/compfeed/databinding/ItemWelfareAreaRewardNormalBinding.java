/*
 * Holds final references to the eight views of the item_welfare_area_reward_normal layout: a
 * LinearLayout root, a RelativeLayout container, four ImageViews, a plain View and a TextView. It
 * also offers static factories that inflate that layout or bind to an existing view from it. Each
 * of the three public non-deprecated factories first asks PatchProxy whether a patch handles the
 * call and returns the patched result if so. Otherwise it passes DataBindingUtil's default
 * component to a deprecated overload that calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The constructor sets every field once.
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

public abstract class ItemWelfareAreaRewardNormalBinding extends ViewDataBinding {
  /**
   * Patch hook checked by the static factories; a result without isSupported leaves the normal
   * path in charge.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  /**
   * Root of the layout; the subclass supplies the view from slot 0.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * A plain View here, unlike the ImageView redDot of the float variant, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final RelativeLayout rlRewardIconContainer;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final ImageView vCover;

  public ItemWelfareAreaRewardNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ImageView ivNext, LinearLayout llRoot, View redDot,
      RelativeLayout rlRewardIconContainer, TextView tvDay, ImageView vBg, ImageView vCover) {
    // The subclass passes 0, so the base class tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.llRoot = llRoot;
    this.redDot = redDot;
    this.rlRewardIconContainer = rlRewardIconContainer;
    this.tvDay = tvDay;
    this.vBg = vBg;
    this.vCover = vCover;
  }

  @NonNull
  public static ItemWelfareAreaRewardNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // If the patch hook handles the call, its result is cast and returned in place of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31041, new Class[]{LayoutInflater.class}, ItemWelfareAreaRewardNormalBinding.class);
    if (result.isSupported) {
      return (ItemWelfareAreaRewardNormalBinding) result.result;
    }else {
      // Goes to the two-argument overload with no parent and no attaching.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemWelfareAreaRewardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is sent as a Byte, 1 for true and 0 for false, next to a type list that names
    // Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31040, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemWelfareAreaRewardNormalBinding.class);
    if (result.isSupported) {
      return (ItemWelfareAreaRewardNormalBinding) result.result;
    }else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemWelfareAreaRewardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding for
    // the inflated tree.
    return ViewDataBinding.<ItemWelfareAreaRewardNormalBinding>inflateInternal(inflater, R.layout.item_welfare_area_reward_normal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWelfareAreaRewardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false; the caller
    // must add the root view itself.
    return ViewDataBinding.<ItemWelfareAreaRewardNormalBinding>inflateInternal(inflater, R.layout.item_welfare_area_reward_normal, null, false, component);
  }

  public static ItemWelfareAreaRewardNormalBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31042, new Class[]{View.class}, ItemWelfareAreaRewardNormalBinding.class);
    if (result.isSupported) {
      return (ItemWelfareAreaRewardNormalBinding) result.result;
    }else {
      // Falls back to the default component when the hook declines.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemWelfareAreaRewardNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from item_welfare_area_reward_normal.
    return (ItemWelfareAreaRewardNormalBinding)bind(component, view, R.layout.item_welfare_area_reward_normal);
  }
}
