/*
 * Gives typed access to the six views of the item_task_continue_sign_in_reward layout: a reward
 * container, an acquired mark, a superscript image and texts for the day, prize and prize unit.
 * Callers obtain a binding through the static bind or inflate methods. Those without a component
 * ask PatchProxy via changeQuickRedirect first and return a supported result unchanged. Otherwise
 * they forward DataBindingUtil's default component to a deprecated overload, which hands the
 * layout id to ViewDataBinding and casts the result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * DataBinding Class of layout/item_task_continue_sign_in_reward.xml.
 *
 */
public abstract class ItemTaskContinueSignInRewardBinding extends ViewDataBinding {

  /**
   * clReward is a view field like the others, not the binding's root argument; the subclass passes
   * it separately from the root view.
   */
  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ImageView ivAcquired;

  @NonNull
  public final ImageView ivSuperscript;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvPrizeUnit;

  /**
   * The six views are stored in this order: container, acquired mark, superscript, day, prize,
   * unit. A subclass must supply them in the same sequence.
   */
  public ItemTaskContinueSignInRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clReward, ImageView ivAcquired,
      ImageView ivSuperscript, TextView tvDay, TextView tvPrize, TextView tvPrizeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReward = clReward;
    this.ivAcquired = ivAcquired;
    this.ivSuperscript = ivSuperscript;
    this.tvDay = tvDay;
    this.tvPrize = tvPrize;
    this.tvPrizeUnit = tvPrizeUnit;
  }

  public static ItemTaskContinueSignInRewardBinding bind(@NonNull View view) {
    // The proxy call carries the view, a null receiver and the declared types; a supported result
    // ends the method here.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30930, new Class[]{View.class}, ItemTaskContinueSignInRewardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTaskContinueSignInRewardBinding) proxyResult.result;
    }

    // Otherwise binding delegates to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskContinueSignInRewardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the view is bound as item_task_continue_sign_in_reward before the
    // cast.
    return (ItemTaskContinueSignInRewardBinding) bind(component, view, R.layout.item_task_continue_sign_in_reward);
  }

  @NonNull
  public static ItemTaskContinueSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // This proxy check mirrors the one in bind, but with the inflater as the only argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30929, new Class[]{LayoutInflater.class}, ItemTaskContinueSignInRewardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTaskContinueSignInRewardBinding) proxyResult.result;
    }

    // This path inflates with no parent and no attachment, through the overload at the end of the
    // class.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTaskContinueSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag travels as a Byte (1 for true, 0 for false), while Boolean.TYPE describes the
    // parameter.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 30928, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemTaskContinueSignInRewardBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTaskContinueSignInRewardBinding) proxyResult.result;
    }

    // Without a supported proxy result, the default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskContinueSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching only when asked, and returns the
    // binding.
    return (ItemTaskContinueSignInRewardBinding)inflateInternal(inflater, R.layout.item_task_continue_sign_in_reward, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTaskContinueSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the previous overload, with a null root and attachToRoot false.
    return (ItemTaskContinueSignInRewardBinding)inflateInternal(inflater, R.layout.item_task_continue_sign_in_reward, null, false, component);
  }

  /**
   * This static redirect is shared by all proxied entry points in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
