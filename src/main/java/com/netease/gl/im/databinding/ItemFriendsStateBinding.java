/*
 * Declares thirteen public view fields for the item_friends_state row, among them a
 * StateMachineStatusView and two RoundedImageView avatars, plus static entry points to create or
 * attach a binding. inflate with no parent passes the default component to inflateInternal with a
 * null root. inflate with a parent keeps the caller's attach choice. bind looks up the binding for
 * an existing view by this layout id. Each non-deprecated entry point first asks PatchProxy.proxy
 * and returns its result when isSupported is set. Otherwise it delegates to a deprecated overload
 * that takes an explicit component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.statemachine.StateMachineStatusView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemFriendsStateBinding extends ViewDataBinding {
  /**
   * Read by the three hooked static methods. Each call passes its own method number, its arguments
   * and their classes.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flAction;

  @NonNull
  public final StateMachineStatusView flState;

  @NonNull
  public final View headBgV;

  @NonNull
  public final ImageView ivGameType;

  @NonNull
  public final ImageView ivLivingOutlineAnimate;

  @NonNull
  public final FrameLayout layoutLivingOutlineStill;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivRoleAvatar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRoleInfo;

  public ItemFriendsStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FrameLayout flAction, StateMachineStatusView flState, View headBgV,
      ImageView ivGameType, ImageView ivLivingOutlineAnimate,
      FrameLayout layoutLivingOutlineStill, RoundedImageView rivAvatar,
      RoundedImageView rivRoleAvatar, TextView tvChat, TextView tvInvite, TextView tvNickname,
      TextView tvRoleInfo) {
    // The local field count is forwarded to ViewDataBinding before the views are stored. The views
    // arrive already cast by the subclass, including the custom StateMachineStatusView and
    // RoundedImageView types.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.flAction = flAction;
    this.flState = flState;
    this.headBgV = headBgV;
    this.ivGameType = ivGameType;
    this.ivLivingOutlineAnimate = ivLivingOutlineAnimate;
    this.layoutLivingOutlineStill = layoutLivingOutlineStill;
    this.rivAvatar = rivAvatar;
    this.rivRoleAvatar = rivRoleAvatar;
    this.tvChat = tvChat;
    this.tvInvite = tvInvite;
    this.tvNickname = tvNickname;
    // All thirteen fields are final, so a binding keeps the same views for its whole life.
    this.tvRoleInfo = tvRoleInfo;
  }

  @NonNull
  public static ItemFriendsStateBinding inflate(@NonNull LayoutInflater inflater) {
    // A handled call returns the hook's result directly. Otherwise the default component is
    // fetched and the row is inflated with no parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78073, new Class[]{LayoutInflater.class}, ItemFriendsStateBinding.class);
    if (proxyResult.isSupported) {
        return (ItemFriendsStateBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot becomes a Byte, 1 for true and 0 for false, so it can sit in the Object
    // argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78072, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemFriendsStateBinding.class);
    if (proxyResult.isSupported) {
        return (ItemFriendsStateBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, layout params come from the parent but the row is not
    // added. With attachToRoot true it is added as well.
    return ViewDataBinding.<ItemFriendsStateBinding>inflateInternal(inflater, R.layout.item_friends_state, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFriendsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row whose root has no parent to
    // take layout params from.
    return ViewDataBinding.<ItemFriendsStateBinding>inflateInternal(inflater, R.layout.item_friends_state, null, false, component);
  }

  public static ItemFriendsStateBinding bind(@NonNull View view) {
    // If the hook does not handle the call, binding goes through the deprecated overload with the
    // default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78074, new Class[]{View.class}, ItemFriendsStateBinding.class);
    if (proxyResult.isSupported) {
        return (ItemFriendsStateBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendsStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by the item_friends_state layout id and casts it to this
    // type.
    return (ItemFriendsStateBinding)bind(component, view, R.layout.item_friends_state);
  }
}
