/*
 * Declares the sixteen typed view fields of the gift-reward apply-success dialog layout and the
 * static factories for it. Each public inflate and bind method lets PatchProxy return a patched
 * binding first. It then forwards to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(), which inflate or bind
 * R.layout.dialog_gift_reward_apply_success. The concrete subclass passes in the views it finds in
 * that hierarchy, so the constructor's parameter order is the contract between the two classes.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.service.base.widget.MaxHeightFrameLayout;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGiftRewardApplySuccessBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final View divider;
  @NonNull
  public final MaxHeightFrameLayout flContent;
  @NonNull
  public final RecyclerView giftListRv;
  @NonNull
  public final ImageView giftSuccessImg;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final ImageView ivTop;
  @NonNull
  public final ImageView ivVipIcon;
  @NonNull
  public final RelativeLayout llVipArea;
  @NonNull
  public final LinearLayout llVipTitle;
  @NonNull
  public final View marqueeBg;
  @NonNull
  public final MarqueeView rewardMv;
  @NonNull
  public final TextView rewardRemainTips;
  @NonNull
  public final RelativeLayout rlContainer;
  @NonNull
  public final TextView titleTv;
  @NonNull
  public final TextView tvVip;
  @NonNull
  public final TextView tvVipGuide;
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The sixteen view parameters are stored one to one. Several share a type, four ImageViews and
   * four TextViews, so swapping two of the same type in a caller compiles but binds the wrong
   * view.
   */
  public DialogGiftRewardApplySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      MaxHeightFrameLayout flContent, RecyclerView giftListRv, ImageView giftSuccessImg, ImageView ivClose,
      ImageView ivTop, ImageView ivVipIcon, RelativeLayout llVipArea, LinearLayout llVipTitle, View marqueeBg,
      MarqueeView rewardMv, TextView rewardRemainTips, RelativeLayout rlContainer, TextView titleTv, TextView tvVip,
      TextView tvVipGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.flContent = flContent;
    this.giftListRv = giftListRv;
    this.giftSuccessImg = giftSuccessImg;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.ivVipIcon = ivVipIcon;
    this.llVipArea = llVipArea;
    this.llVipTitle = llVipTitle;
    this.marqueeBg = marqueeBg;
    this.rewardMv = rewardMv;
    this.rewardRemainTips = rewardRemainTips;
    this.rlContainer = rlContainer;
    this.titleTv = titleTv;
    this.tvVip = tvVip;
    this.tvVipGuide = tvVipGuide;
  }

  @NonNull
  public static DialogGiftRewardApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean is packed as a Byte of 1 or 0 for the patch argument array. When the patch
    // reports isSupported, its result is cast and returned instead of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 109049, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogGiftRewardApplySuccessBinding.class);
    if (result.isSupported) {
      return (DialogGiftRewardApplySuccessBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftRewardApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109050, new Class[]{LayoutInflater.class}, DialogGiftRewardApplySuccessBinding.class);
    if (result.isSupported) {
      return (DialogGiftRewardApplySuccessBinding)result.result;
    }
    // Delegates to the overload that inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftRewardApplySuccessBinding bind(@NonNull View root) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 109051, new Class[]{View.class}, DialogGiftRewardApplySuccessBinding.class);
    if (result.isSupported) {
      return (DialogGiftRewardApplySuccessBinding)result.result;
    }
    // Fetches the default component and then binds root as this dialog's layout.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGiftRewardApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource through data binding, so the result is the
    // binding object for this layout rather than a bare view.
    return ViewDataBinding.<DialogGiftRewardApplySuccessBinding>inflateInternal(inflater, R.layout.dialog_gift_reward_apply_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGiftRewardApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that the caller must attach
    // itself.
    return ViewDataBinding.<DialogGiftRewardApplySuccessBinding>inflateInternal(inflater, R.layout.dialog_gift_reward_apply_success, null, false, component);
  }

  @Deprecated
  public static DialogGiftRewardApplySuccessBinding bind(@NonNull View root, @Nullable Object component) {
    // Passes the same layout id used for inflation, then casts the ViewDataBinding it returns to
    // this type.
    return (DialogGiftRewardApplySuccessBinding)bind(component, root, R.layout.dialog_gift_reward_apply_success);
  }
}
