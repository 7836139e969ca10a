package com.netease.gl.im;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.ActivityAggregateMessageListBindingImpl;
import com.netease.gl.im.databinding.ActivityApplyJoinTeamBindingImpl;
import com.netease.gl.im.databinding.ActivityApplyJoinTeamDetailBindingImpl;
import com.netease.gl.im.databinding.ActivityApplyTeamSuccessBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelAdminBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelAnnouncementBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelBlackUserBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelBlockSearchUserBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelCreateBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelCustomCreateBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelDetailBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelDetailV2BindingImpl;
import com.netease.gl.im.databinding.ActivityChannelNotitySettingBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelSetNameBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelSortBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelThemeSkinSelectBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomApplyNoticeBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomChannelCreateBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomChannelManagementBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomManagerSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomPickBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomRoleSelectBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityCustomChannelSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityGameCardRoleSelectBindingImpl;
import com.netease.gl.im.databinding.ActivityGameFriendBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangBroadcastBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangBroadcastSelectUserBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangManageBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangMembersBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangSilenceManageBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangSimpleInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGuildMemberActivityBindingImpl;
import com.netease.gl.im.databinding.ActivityGameSystemQnHomelandMessageInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityGangManagerBindingImpl;
import com.netease.gl.im.databinding.ActivityGangMemberInviteBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementDetailBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementEditBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementListBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementMembersBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupArchiveBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupArchiveV2BindingImpl;
import com.netease.gl.im.databinding.ActivityGroupNotificationBindingImpl;
import com.netease.gl.im.databinding.ActivityInactiveTeamMemberBindingImpl;
import com.netease.gl.im.databinding.ActivityMuteSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityMyGangNameBindingImpl;
import com.netease.gl.im.databinding.ActivityMyTeamNickNameBindingImpl;
import com.netease.gl.im.databinding.ActivityMyTeamNickNameNewBindingImpl;
import com.netease.gl.im.databinding.ActivityPublishChannelAnnouncementBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    Integer valueOf = new Integer(internalId);
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] clsArr = new Class[4];
    clsArr[0] = DataBindingComponent.class;
    clsArr[1] = View.class;
    Class cls = Integer.TYPE;
    clsArr[2] = cls;
    clsArr[3] = Object.class;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, valueOf, tag}, this, changeQuickRedirect, false, 77342, clsArr, ViewDataBinding.class);
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    }
    switch (internalId) {
      case 1:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityAggregateMessageListBindingImpl(component, view);
      case 2:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityApplyJoinTeamBindingImpl(component, view);
      case 3:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityApplyJoinTeamDetailBindingImpl(component, view);
      case 4:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityApplyTeamSuccessBindingImpl(component, view);
      case 5:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelAdminBindingImpl(component, view);
      case 6:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelAnnouncementBindingImpl(component, view);
      case 7:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelBlackUserBindingImpl(component, view);
      case 8:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelBlockSearchUserBindingImpl(component, view);
      case 9:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelCreateBindingImpl(component, view);
      case 10:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelCustomCreateBindingImpl(component, view);
      case 11:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelDetailBindingImpl(component, view);
      case 12:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelDetailV2BindingImpl(component, view);
      case 13:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelNotitySettingBindingImpl(component, view);
      case 14:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelSetNameBindingImpl(component, view);
      case 15:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelSettingBindingImpl(component, view);
      case 16:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelSortBindingImpl(component, view);
      case 17:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelThemeSkinSelectBindingImpl(component, view);
      case 18:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomApplyNoticeBindingImpl(component, view);
      case 19:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomChannelCreateBindingImpl(component, view);
      case 20:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomChannelManagementBindingImpl(component, view);
      case 21:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomManagerSettingBindingImpl(component, view);
      case 22:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomPickBindingImpl(component, view);
      case 23:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomRoleSelectBindingImpl(component, view);
      case 24:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomSettingBindingImpl(component, view);
      case 25:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityCustomChannelSettingBindingImpl(component, view);
      case 26:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameCardRoleSelectBindingImpl(component, view);
      case 27:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameFriendBindingImpl(component, view);
      case 28:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangBroadcastBindingImpl(component, view);
      case 29:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangBroadcastSelectUserBindingImpl(component, view);
      case 30:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangManageBindingImpl(component, view);
      case 31:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangMembersBindingImpl(component, view);
      case 32:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangSilenceManageBindingImpl(component, view);
      case 33:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangSimpleInfoBindingImpl(component, view);
      case 34:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGuildMemberActivityBindingImpl(component, view);
      case 35:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameSystemQnHomelandMessageInfoBindingImpl(component, view);
      case 36:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGangManagerBindingImpl(component, view);
      case 37:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGangMemberInviteBindingImpl(component, view);
      case 38:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupAnnouncementDetailBindingImpl(component, view);
      case 39:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupAnnouncementEditBindingImpl(component, view);
      case 40:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupAnnouncementListBindingImpl(component, view);
      case 41:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupAnnouncementMembersBindingImpl(component, view);
      case 42:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupArchiveBindingImpl(component, view);
      case 43:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupArchiveV2BindingImpl(component, view);
      case 44:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupNotificationBindingImpl(component, view);
      case 45:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityInactiveTeamMemberBindingImpl(component, view);
      case 46:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMuteSettingBindingImpl(component, view);
      case 47:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMyGangNameBindingImpl(component, view);
      case 48:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMyTeamNickNameBindingImpl(component, view);
      case 49:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMyTeamNickNameNewBindingImpl(component, view);
      case 50:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityPublishChannelAnnouncementBindingImpl(component, view);
      default:
        return null;
    }
  }
}
