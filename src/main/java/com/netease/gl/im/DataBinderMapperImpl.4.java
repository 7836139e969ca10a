package com.netease.gl.im;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.FragmentChatroomListBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomMemberListBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomMemberSearchBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomMemberSelectBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomSearchBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomTabHomeBindingImpl;
import com.netease.gl.im.databinding.FragmentContactSelectListBindingImpl;
import com.netease.gl.im.databinding.FragmentContactSelectSearchListBindingImpl;
import com.netease.gl.im.databinding.FragmentContactSelectTeamListBindingImpl;
import com.netease.gl.im.databinding.FragmentGameCardUserInfoDialogBindingImpl;
import com.netease.gl.im.databinding.FragmentGridTeamMemberBindingImpl;
import com.netease.gl.im.databinding.FragmentGroupAnnouncementEditBindingImpl;
import com.netease.gl.im.databinding.FragmentGroupAnnouncementMoreSettingsBindingImpl;
import com.netease.gl.im.databinding.FragmentHomeMessageChatroomSystemmessageBindingImpl;
import com.netease.gl.im.databinding.FragmentHomeMessagePrivateBindingImpl;
import com.netease.gl.im.databinding.FragmentHomeMessagePrivateTeamBindingImpl;
import com.netease.gl.im.databinding.FragmentMakeNewTeamBindingImpl;
import com.netease.gl.im.databinding.FragmentMessageHomeV1BindingImpl;
import com.netease.gl.im.databinding.FragmentMessageHomeV2BindingImpl;
import com.netease.gl.im.databinding.FragmentMessageTabHomeBindingImpl;
import com.netease.gl.im.databinding.FragmentNewChatRoomUserInfoDialogBindingImpl;
import com.netease.gl.im.databinding.FragmentRedPacketTeamListBindingImpl;
import com.netease.gl.im.databinding.FragmentRedPacketTeamSearchBindingImpl;
import com.netease.gl.im.databinding.FragmentReportUserBindingImpl;
import com.netease.gl.im.databinding.FragmentSendRoleCardDialogBindingImpl;
import com.netease.gl.im.databinding.FragmentServiceMsgPushSettingBindingImpl;
import com.netease.gl.im.databinding.FragmentStateMachineListBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamMemberInfoBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamMigrationListBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamMigrationSearchBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamSystemBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamVoteEditBindingImpl;
import com.netease.gl.im.databinding.FragmentVoteOptionDetailBindingImpl;
import com.netease.gl.im.databinding.GroupShareContactItemBindingImpl;
import com.netease.gl.im.databinding.IncludeAiPetSuggestionBindingImpl;
import com.netease.gl.im.databinding.IncludeUserTagsBindingImpl;
import com.netease.gl.im.databinding.IncludeViewpagerContentNestScrollingBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerAddBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerNormalBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerOwnerBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerTipsBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerTitleBindingImpl;
import com.netease.gl.im.databinding.ItemAggregateMessageBindingImpl;
import com.netease.gl.im.databinding.ItemAiPetSuggestionBindingImpl;
import com.netease.gl.im.databinding.ItemBotBindingImpl;
import com.netease.gl.im.databinding.ItemChannelAdminAddBindingImpl;
import com.netease.gl.im.databinding.ItemChannelAdminEditBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBlackUserBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBlackUserCollapseBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    Integer boxedId = new Integer(internalId);
    ChangeQuickRedirect redirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] paramTypes = {DataBindingComponent.class, View.class, int.class, Object.class};
    // Robust hot-patch hook: an installed patch may supply the result instead
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, boxedId, tag}, this, redirect,
        false, 77344, paramTypes, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    ViewDataBinding binding = null;
    switch(internalId) {
        case 101: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 102: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 103: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomMemberSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 104: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomMemberSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 105: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 106: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 107: {
          if (Util.d("").equals(tag)) {
            return new FragmentContactSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 108: {
          if (Util.d("").equals(tag)) {
            return new FragmentContactSelectSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 109: {
          if (Util.d("").equals(tag)) {
            return new FragmentContactSelectTeamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 110: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameCardUserInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 111: {
          if (Util.d("").equals(tag)) {
            return new FragmentGridTeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 112: {
          if (Util.d("").equals(tag)) {
            return new FragmentGroupAnnouncementEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 113: {
          if (Util.d("").equals(tag)) {
            return new FragmentGroupAnnouncementMoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 114: {
          if (Util.d("").equals(tag)) {
            return new FragmentHomeMessageChatroomSystemmessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 115: {
          if (Util.d("").equals(tag)) {
            return new FragmentHomeMessagePrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 116: {
          if (Util.d("").equals(tag)) {
            return new FragmentHomeMessagePrivateTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 117: {
          if (Util.d("").equals(tag)) {
            return new FragmentMakeNewTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 118: {
          if (Util.d("").equals(tag)) {
            return new FragmentMessageHomeV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 119: {
          if (Util.d("").equals(tag)) {
            return new FragmentMessageHomeV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 120: {
          if (Util.d("").equals(tag)) {
            return new FragmentMessageTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 121: {
          if (Util.d("").equals(tag)) {
            return new FragmentNewChatRoomUserInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 122: {
          if (Util.d("").equals(tag)) {
            return new FragmentRedPacketTeamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 123: {
          if (Util.d("").equals(tag)) {
            return new FragmentRedPacketTeamSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 124: {
          if (Util.d("").equals(tag)) {
            return new FragmentReportUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 125: {
          if (Util.d("").equals(tag)) {
            return new FragmentSendRoleCardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 126: {
          if (Util.d("").equals(tag)) {
            return new FragmentServiceMsgPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 127: {
          if (Util.d("").equals(tag)) {
            return new FragmentStateMachineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 128: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 129: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamMigrationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 130: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamMigrationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 131: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 132: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamVoteEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 133: {
          if (Util.d("").equals(tag)) {
            return new FragmentVoteOptionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 134: {
          if (Util.d("").equals(tag)) {
            return new GroupShareContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 135: {
          if (Util.d("").equals(tag)) {
            return new IncludeAiPetSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 136: {
          if (Util.d("").equals(tag)) {
            return new IncludeUserTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 137: {
          if (Util.d("").equals(tag)) {
            return new IncludeViewpagerContentNestScrollingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 138: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 139: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 140: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 141: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 142: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 143: {
          if (Util.d("").equals(tag)) {
            return new ItemAggregateMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 144: {
          if (Util.d("").equals(tag)) {
            return new ItemAiPetSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 145: {
          if (Util.d("").equals(tag)) {
            return new ItemBotBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 146: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 147: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelAdminAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 148: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelAdminEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 149: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelBlackUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 150: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelBlackUserCollapseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
    }
    return binding;
  }

}
