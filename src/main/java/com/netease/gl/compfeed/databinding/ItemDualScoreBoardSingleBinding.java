/*
 * Declares the typed view fields of the item_dual_score_board_single layout and the static ways to
 * obtain a binding for it. The inflate and bind overloads without a component first consult
 * PatchProxy. Otherwise they delegate, using DataBindingUtil.getDefaultComponent(), to the
 * overloads that take a component. Those overloads inflate or bind against
 * R.layout.item_dual_score_board_single through ViewDataBinding. The constructor only stores the
 * views it is given; a subclass supplies them from its mapped array.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @see com.netease.gl.compfeed.databinding.ItemDualScoreBoardSingleBindingImpl
 */
public abstract class ItemDualScoreBoardSingleBinding extends ViewDataBinding {
  /**
   * Static handle passed to each PatchProxy.proxy call below, together with a number that differs
   * per method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  // fields
  @NonNull
  public final View bgView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clScoreInfo;
  @NonNull
  public final android.widget.FrameLayout flFriendsAvatars;
  @NonNull
  public final android.widget.ImageView holderCoverForeground;
  @NonNull
  public final android.widget.ImageView ivBg;
  @NonNull
  public final com.netease.gl.service.base.widget.CircleImageView ivFriend1;
  @NonNull
  public final com.netease.gl.service.base.widget.CircleImageView ivFriend2;
  @NonNull
  public final com.netease.gl.service.base.widget.CircleImageView ivFriend3;
  @NonNull
  public final android.widget.ImageView ivRankingAvatar;
  @NonNull
  public final android.widget.LinearLayout llGameFriends;
  /**
   * Root of the layout; the single-card subclass fills it from slot 0 of its mapped bindings.
   */
  @NonNull
  public final com.netease.gl.service.base.widget.RoundClipFrameLayout rootLayout;
  @NonNull
  public final android.widget.TextView tvDescription;
  @NonNull
  public final android.widget.TextView tvFriendsDesc;
  @NonNull
  public final android.widget.TextView tvRankingTitle;
  @NonNull
  public final android.widget.TextView tvRaterCount;
  @NonNull
  public final android.widget.TextView tvTotalScore;
  // methods
  public ItemDualScoreBoardSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
    , View bgView
    , androidx.constraintlayout.widget.ConstraintLayout clScoreInfo
    , android.widget.FrameLayout flFriendsAvatars
    , android.widget.ImageView holderCoverForeground
    , android.widget.ImageView ivBg
    , com.netease.gl.service.base.widget.CircleImageView ivFriend1
    , com.netease.gl.service.base.widget.CircleImageView ivFriend2
    , com.netease.gl.service.base.widget.CircleImageView ivFriend3
    , android.widget.ImageView ivRankingAvatar
    , android.widget.LinearLayout llGameFriends
    , com.netease.gl.service.base.widget.RoundClipFrameLayout rootLayout
    , android.widget.TextView tvDescription
    , android.widget.TextView tvFriendsDesc
    , android.widget.TextView tvRankingTitle
    , android.widget.TextView tvRaterCount
    , android.widget.TextView tvTotalScore
  ) {
    // _localFieldCount goes to the base class unchanged and sizes its observed-field slots; the
    // single-card subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.clScoreInfo = clScoreInfo;
    this.flFriendsAvatars = flFriendsAvatars;
    this.holderCoverForeground = holderCoverForeground;
    this.ivBg = ivBg;
    this.ivFriend1 = ivFriend1;
    this.ivFriend2 = ivFriend2;
    this.ivFriend3 = ivFriend3;
    this.ivRankingAvatar = ivRankingAvatar;
    this.llGameFriends = llGameFriends;
    this.rootLayout = rootLayout;
    this.tvDescription = tvDescription;
    this.tvFriendsDesc = tvFriendsDesc;
    this.tvRankingTitle = tvRankingTitle;
    this.tvRaterCount = tvRaterCount;
    this.tvTotalScore = tvTotalScore;
  }
  // creating bound component
  @NonNull
  public static ItemDualScoreBoardSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to PatchProxy as a Byte, 1 for true and 0 for false, while the declared
    // parameter type stays boolean.class. The null receiver marks a static call.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30021, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemDualScoreBoardSingleBinding.class);
    if (result.isSupported) {
      return (ItemDualScoreBoardSingleBinding) result.result;
    } else {
      // With no redirect, this falls back to the component overload, passing DataBindingUtil's
      // default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }
  @NonNull
  public static ItemDualScoreBoardSingleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30022, new Class[]{LayoutInflater.class}, ItemDualScoreBoardSingleBinding.class);
    if (result.isSupported) {
      return (ItemDualScoreBoardSingleBinding) result.result;
    } else {
      // Without a parent, inflation goes through the overload that uses a null root and
      // attachToRoot false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }
  public static ItemDualScoreBoardSingleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30023, new Class[]{View.class}, ItemDualScoreBoardSingleBinding.class);
    if (result.isSupported) {
      return (ItemDualScoreBoardSingleBinding) result.result;
    } else {
      // Binds an existing view tree inflated from this layout, again using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }
  @Deprecated
  @NonNull
  public static ItemDualScoreBoardSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout by id and returns the binding of its root, cast to this
    // type; attachToRoot only has an effect when root is non-null.
    return (ItemDualScoreBoardSingleBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_dual_score_board_single, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ItemDualScoreBoardSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Always detached: the root is null and attachToRoot is false.
    return (ItemDualScoreBoardSingleBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_dual_score_board_single, null, false, bindingComponent);
  }
  @Deprecated
  public static ItemDualScoreBoardSingleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The inherited bind(Object, View, int) resolves the binding for view using this layout's id.
    return (ItemDualScoreBoardSingleBinding)bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.item_dual_score_board_single);
  }
}
