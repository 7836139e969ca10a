package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.im.R;

/**
 * Holds the views of nim_team_manage_activity.
 */
public abstract class NimTeamManageActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem addManager;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem deleteMember;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem enableApplyJoin;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem groupMute;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem groupTransfer;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem liveNotify;

  @NonNull
  public final android.widget.TextView liveSettingTv;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem needVerify;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem onlyOwnerInvite;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem synchronizeFeed;

  @NonNull
  public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem teamNickRule;

  @NonNull
  public final android.view.View teamOwnerId;

  public NimTeamManageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem addManager,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem deleteMember,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem enableApplyJoin,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem groupMute,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem groupTransfer,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem liveNotify,
      android.widget.TextView liveSettingTv,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem needVerify,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem onlyOwnerInvite,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem synchronizeFeed,
      com.netease.gl.service.base.ui.widget.item.ChatSettingItem teamNickRule,
      android.view.View teamOwnerId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addManager = addManager;
    this.deleteMember = deleteMember;
    this.enableApplyJoin = enableApplyJoin;
    this.groupMute = groupMute;
    this.groupTransfer = groupTransfer;
    this.liveNotify = liveNotify;
    this.liveSettingTv = liveSettingTv;
    this.needVerify = needVerify;
    this.onlyOwnerInvite = onlyOwnerInvite;
    this.synchronizeFeed = synchronizeFeed;
    this.teamNickRule = teamNickRule;
    this.teamOwnerId = teamOwnerId;
  }

  @NonNull
  public static NimTeamManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimTeamManageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimTeamManageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NimTeamManageActivityBinding>inflateInternal(inflater, R.layout.nim_team_manage_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimTeamManageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NimTeamManageActivityBinding>inflateInternal(inflater, R.layout.nim_team_manage_activity, null, false, component);
  }

  public static NimTeamManageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimTeamManageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (NimTeamManageActivityBinding) bind(component, view, R.layout.nim_team_manage_activity);
  }
}
