/*
 * Declares the typed view fields of the gift-reward apply-fail dialog layout and the static ways
 * to obtain a binding for it. Each public inflate or bind first gives PatchProxy a chance to
 * answer with a patched result. Otherwise it forwards to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and those overloads inflate or bind
 * R.layout.dialog_gift_reward_apply_fail through ViewDataBinding. The concrete subclass supplies
 * the views from its mapped array.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGiftRewardApplyFailBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final TextView rewardApplyCancelTv;
  @NonNull
  public final ImageView rewardApplyFailTitleIv;
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Called by the subclass with views already looked up and cast. The fields are final, so each
   * reference stays fixed for the binding's life.
   */
  public DialogGiftRewardApplyFailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose,
      TextView rewardApplyCancelTv, ImageView rewardApplyFailTitleIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rewardApplyCancelTv = rewardApplyCancelTv;
    this.rewardApplyFailTitleIv = rewardApplyFailTitleIv;
  }

  @NonNull
  public static DialogGiftRewardApplyFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the patch proxy takes
    // its arguments as an Object array. The Class array still declares the parameter as boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 109045, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogGiftRewardApplyFailBinding.class);
    if (result.isSupported) {
      return (DialogGiftRewardApplyFailBinding)result.result;
    }
    // With no patch result, falls through to the four-argument overload, which inflates with the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftRewardApplyFailBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109046, new Class[]{LayoutInflater.class}, DialogGiftRewardApplyFailBinding.class);
    if (result.isSupported) {
      return (DialogGiftRewardApplyFailBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftRewardApplyFailBinding bind(@NonNull View root) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 109047, new Class[]{View.class}, DialogGiftRewardApplyFailBinding.class);
    if (result.isSupported) {
      return (DialogGiftRewardApplyFailBinding)result.result;
    }
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGiftRewardApplyFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGiftRewardApplyFailBinding>inflateInternal(inflater, R.layout.dialog_gift_reward_apply_fail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGiftRewardApplyFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view is returned detached and
    // the caller adds it to a parent.
    return ViewDataBinding.<DialogGiftRewardApplyFailBinding>inflateInternal(inflater, R.layout.dialog_gift_reward_apply_fail, null, false, component);
  }

  @Deprecated
  public static DialogGiftRewardApplyFailBinding bind(@NonNull View root, @Nullable Object component) {
    // Binds an already inflated view by naming the same layout resource, and casts the returned
    // ViewDataBinding to this type.
    return (DialogGiftRewardApplyFailBinding)bind(component, root, R.layout.dialog_gift_reward_apply_fail);
  }
}
