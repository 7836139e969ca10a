/*
 * Holds typed references to the views of the item_square_pre_build_gang_subscribe_v2 layout and
 * offers static factories that inflate or bind that layout. Each public factory first asks
 * PatchProxy whether a loaded patch replaces it and returns the patch's result if so. Otherwise
 * the one-argument and three-argument forms call the deprecated overloads with DataBindingUtil's
 * default component, and those hand the layout id to ViewDataBinding.inflateInternal or bind.
 * ItemSquarePreBuildGangSubscribeV2BindingImpl resolves the views and passes them to the
 * constructor, which only stores them in final fields, so each reference stays fixed for the life
 * of the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class ItemSquarePreBuildGangSubscribeV2Binding extends ViewDataBinding {
  // Robust hot-fix hook; a loaded patch may take over the static methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgFriend;

  @NonNull
  public final ImageView bgGang;

  @NonNull
  public final ImageView bgLaunch;

  @NonNull
  public final ImageView bgTask;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so
   * callers can show or hide the launch block through this one field.
   */
  @NonNull
  public final Group groupLaunch;

  @NonNull
  public final Group groupTask;

  @NonNull
  public final ImageView ivGangOwnerAvatar;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final ImageView ivTaskBtn;

  @NonNull
  public final ImageView ivTaskReward;

  @NonNull
  public final ConstraintLayout layoutFriend;

  @NonNull
  public final LinearLayoutCompat layoutRewardImages;

  @NonNull
  public final HorizontalScrollView layoutRewardImagesContainer;

  /**
   * Only the RecyclerView reference is held here; its adapter and layout manager have to be set by
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvFriend;

  @NonNull
  public final TextView tvGangMemberCount;

  @NonNull
  public final TextView tvGangName;

  @NonNull
  public final CenterDrawableTextView tvGangOwner;

  @NonNull
  public final TextView tvGangOwnerName;

  @NonNull
  public final TextView tvGroupUnreadPop;

  @NonNull
  public final CenterDrawableTextView tvJoined;

  @NonNull
  public final TextView tvRewards;

  @NonNull
  public final TextView tvTaskReward;

  @NonNull
  public final TextView tvTaskTarget;

  @NonNull
  public final ImageView tvToGangGroup;

  @NonNull
  public final View vGroupUnreadDot;

  /**
   * Each view argument is stored in the field of the same name, so the argument order has to match
   * the order used by the subclass's super call.
   */
  public ItemSquarePreBuildGangSubscribeV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, View bgFriend, ImageView bgGang, ImageView bgLaunch,
      ImageView bgTask, Group groupLaunch, Group groupTask, ImageView ivGangOwnerAvatar,
      ImageView ivLaunch, ImageView ivTaskBtn, ImageView ivTaskReward, ConstraintLayout layoutFriend,
      LinearLayoutCompat layoutRewardImages, HorizontalScrollView layoutRewardImagesContainer,
      RecyclerView rvFriend, TextView tvGangMemberCount, TextView tvGangName,
      CenterDrawableTextView tvGangOwner, TextView tvGangOwnerName, TextView tvGroupUnreadPop,
      CenterDrawableTextView tvJoined, TextView tvRewards, TextView tvTaskReward,
      TextView tvTaskTarget, ImageView tvToGangGroup, View vGroupUnreadDot) {
    // Must come first: the base class keeps the component, the root and the number of tracked
    // observable fields, and the Impl passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bgFriend = bgFriend;
    this.bgGang = bgGang;
    this.bgLaunch = bgLaunch;
    this.bgTask = bgTask;
    this.groupLaunch = groupLaunch;
    this.groupTask = groupTask;
    this.ivGangOwnerAvatar = ivGangOwnerAvatar;
    this.ivLaunch = ivLaunch;
    this.ivTaskBtn = ivTaskBtn;
    this.ivTaskReward = ivTaskReward;
    this.layoutFriend = layoutFriend;
    this.layoutRewardImages = layoutRewardImages;
    this.layoutRewardImagesContainer = layoutRewardImagesContainer;
    this.rvFriend = rvFriend;
    this.tvGangMemberCount = tvGangMemberCount;
    this.tvGangName = tvGangName;
    this.tvGangOwner = tvGangOwner;
    this.tvGangOwnerName = tvGangOwnerName;
    this.tvGroupUnreadPop = tvGroupUnreadPop;
    this.tvJoined = tvJoined;
    this.tvRewards = tvRewards;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskTarget = tvTaskTarget;
    this.tvToGangGroup = tvToGangGroup;
    this.vGroupUnreadDot = vGroupUnreadDot;
  }

  @NonNull
  public static ItemSquarePreBuildGangSubscribeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Static entry point, so the target object is null and the static flag is true; the argument
    // array and the Class array together describe the signature a patch must match.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        30876, new Class[]{LayoutInflater.class}, ItemSquarePreBuildGangSubscribeV2Binding.class);
    if (result.isSupported) {
      return (ItemSquarePreBuildGangSubscribeV2Binding) result.result;
    }
    // Without a patch, the default component is used, so the result matches a call to the
    // deprecated two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSquarePreBuildGangSubscribeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed into a Byte so that it fits the Object[] argument array, while the
    // Class array still lists boolean.class so the signature seen by a patch is unchanged.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 30875,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemSquarePreBuildGangSubscribeV2Binding.class);
    if (result.isSupported) {
      return (ItemSquarePreBuildGangSubscribeV2Binding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquarePreBuildGangSubscribeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout under root and returns the binding created for it, cast
    // to this type; with attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<ItemSquarePreBuildGangSubscribeV2Binding>inflateInternal(inflater, R.layout.item_square_pre_build_gang_subscribe_v2, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSquarePreBuildGangSubscribeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, LayoutInflater has no parent to build layout params
    // from, so the layout_ attributes on the item's root are not applied until it is added to a
    // parent.
    return ViewDataBinding.<ItemSquarePreBuildGangSubscribeV2Binding>inflateInternal(inflater, R.layout.item_square_pre_build_gang_subscribe_v2, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, and goes through the
   * same patch check as the inflate methods.
   */
  public static ItemSquarePreBuildGangSubscribeV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        30877, new Class[]{View.class}, ItemSquarePreBuildGangSubscribeV2Binding.class);
    if (result.isSupported) {
      return (ItemSquarePreBuildGangSubscribeV2Binding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquarePreBuildGangSubscribeV2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding class to build for the view, and the result
    // is cast to this type.
    return (ItemSquarePreBuildGangSubscribeV2Binding)bind(bindingComponent, view, R.layout.item_square_pre_build_gang_subscribe_v2);
  }
}
