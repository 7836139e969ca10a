package com.netease.gl.im;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.ActivityReportUserUploadPictureBindingImpl;
import com.netease.gl.im.databinding.ActivitySendCircleRedPacketBindingImpl;
import com.netease.gl.im.databinding.ActivitySendRedPacketBindingImpl;
import com.netease.gl.im.databinding.ActivityServiceMessageInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityServiceMsgInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityServiceMsgPushSettingBindingImpl;
import com.netease.gl.im.databinding.ActivitySquareScoreSystemMessageBindingImpl;
import com.netease.gl.im.databinding.ActivityStickerCategoryManagerBindingImpl;
import com.netease.gl.im.databinding.ActivityStickerDetailsBindingImpl;
import com.netease.gl.im.databinding.ActivityStickerManagerBindingImpl;
import com.netease.gl.im.databinding.ActivitySystemMessageInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamAddManagerBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamCbgMessageBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamManagerBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamMemberBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamMemberNickRuleBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamMembersMuteListBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamNameBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamPropertyBindingImpl;
import com.netease.gl.im.databinding.ActivityFenlaRenCreateBindingImpl;
import com.netease.gl.im.databinding.ActivityTextMessageBindingImpl;
import com.netease.gl.im.databinding.ActivityU5GameMapSystemMessageBindingImpl;
import com.netease.gl.im.databinding.ChatGroupCcLivingTipsViewBindingImpl;
import com.netease.gl.im.databinding.ChatGroupCcLivingTipsViewV2BindingImpl;
import com.netease.gl.im.databinding.DialogAnnouncementBindingImpl;
import com.netease.gl.im.databinding.DialogBaseBottomMultiOptionsBindingImpl;
import com.netease.gl.im.databinding.DialogBotDetailBindingImpl;
import com.netease.gl.im.databinding.DialogChannelOpenNotifyGuideBindingImpl;
import com.netease.gl.im.databinding.DialogChannelSetGroupBindingImpl;
import com.netease.gl.im.databinding.DialogChatGroupLabelEditBindingImpl;
import com.netease.gl.im.databinding.DialogChatroomApplyJoinBindingImpl;
import com.netease.gl.im.databinding.DialogChatroomMuteDurationBindingImpl;
import com.netease.gl.im.databinding.DialogChatroomNotifyGuideBindingImpl;
import com.netease.gl.im.databinding.DialogFragmentTeamVoteDetailBindingImpl;
import com.netease.gl.im.databinding.DialogImCommonEditBindingImpl;
import com.netease.gl.im.databinding.DialogMuteOtherTimeSelectBindingImpl;
import com.netease.gl.im.databinding.DialogMuteTimeSelectBindingImpl;
import com.netease.gl.im.databinding.DialogQuickSpeechEditBindingImpl;
import com.netease.gl.im.databinding.DialogShareChatroomByPicBindingImpl;
import com.netease.gl.im.databinding.DialogStateMachineGuideBindingImpl;
import com.netease.gl.im.databinding.DialogFenlaRenRoleSelectBindingImpl;
import com.netease.gl.im.databinding.DividerChatSettingItemBindingImpl;
import com.netease.gl.im.databinding.FragmentAitContactListBindingImpl;
import com.netease.gl.im.databinding.FragmentAitSelectSearchListBindingImpl;
import com.netease.gl.im.databinding.FragmentAnnouncementMembersBindingImpl;
import com.netease.gl.im.databinding.FragmentAnnouncementMembersRvBindingImpl;
import com.netease.gl.im.databinding.FragmentChatRoomMessageTabBindingImpl;
import com.netease.gl.im.databinding.FragmentChatRoomUserInfoDialogBindingImpl;
import com.netease.gl.im.databinding.FragmentChatSelectListBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomApplyNoticeBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this, changeQuickRedirect, false, 77343, new Class[]{DataBindingComponent.class, View.class, int.class, Object.class}, ViewDataBinding.class);
    if (_patchProxyResult.isSupported) {
      return (ViewDataBinding) _patchProxyResult.result;
    }
    switch(internalId) {
      case  51: {
        if(Util.d("").equals(tag)) {
          return new ActivityReportUserUploadPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  52: {
        if(Util.d("").equals(tag)) {
          return new ActivitySendCircleRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  53: {
        if(Util.d("").equals(tag)) {
          return new ActivitySendRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  54: {
        if(Util.d("").equals(tag)) {
          return new ActivityServiceMessageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  55: {
        if(Util.d("").equals(tag)) {
          return new ActivityServiceMsgInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  56: {
        if(Util.d("").equals(tag)) {
          return new ActivityServiceMsgPushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  57: {
        if(Util.d("").equals(tag)) {
          return new ActivitySquareScoreSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  58: {
        if(Util.d("").equals(tag)) {
          return new ActivityStickerCategoryManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  59: {
        if(Util.d("").equals(tag)) {
          return new ActivityStickerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  60: {
        if(Util.d("").equals(tag)) {
          return new ActivityStickerManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  61: {
        if(Util.d("").equals(tag)) {
          return new ActivitySystemMessageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  62: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamAddManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  63: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamCbgMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  64: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  65: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  66: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamMemberNickRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  67: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamMembersMuteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  68: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  69: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamPropertyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  70: {
        if(Util.d("").equals(tag)) {
          return new ActivityFenlaRenCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  71: {
        if(Util.d("").equals(tag)) {
          return new ActivityTextMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  72: {
        if(Util.d("").equals(tag)) {
          return new ActivityU5GameMapSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  73: {
        if(Util.d("").equals(tag)) {
          return new ChatGroupCcLivingTipsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  74: {
        if(Util.d("").equals(tag)) {
          return new ChatGroupCcLivingTipsViewV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  75: {
        if(Util.d("").equals(tag)) {
          return new DialogAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  76: {
        if(Util.d("").equals(tag)) {
          return new DialogBaseBottomMultiOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  77: {
        if(Util.d("").equals(tag)) {
          return new DialogBotDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  78: {
        if(Util.d("").equals(tag)) {
          return new DialogChannelOpenNotifyGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  79: {
        if(Util.d("").equals(tag)) {
          return new DialogChannelSetGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  80: {
        if(Util.d("").equals(tag)) {
          return new DialogChatGroupLabelEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  81: {
        if(Util.d("").equals(tag)) {
          return new DialogChatroomApplyJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  82: {
        if(Util.d("").equals(tag)) {
          return new DialogChatroomMuteDurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  83: {
        if(Util.d("").equals(tag)) {
          return new DialogChatroomNotifyGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  84: {
        if(Util.d("").equals(tag)) {
          return new DialogFragmentTeamVoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  85: {
        if(Util.d("").equals(tag)) {
          return new DialogImCommonEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  86: {
        if(Util.d("").equals(tag)) {
          return new DialogMuteOtherTimeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  87: {
        if(Util.d("").equals(tag)) {
          return new DialogMuteTimeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  88: {
        if(Util.d("").equals(tag)) {
          return new DialogQuickSpeechEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  89: {
        if(Util.d("").equals(tag)) {
          return new DialogShareChatroomByPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  90: {
        if(Util.d("").equals(tag)) {
          return new DialogStateMachineGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  91: {
        if(Util.d("").equals(tag)) {
          return new DialogFenlaRenRoleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  92: {
        if(Util.d("").equals(tag)) {
          return new DividerChatSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  93: {
        if(Util.d("").equals(tag)) {
          return new FragmentAitContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  94: {
        if(Util.d("").equals(tag)) {
          return new FragmentAitSelectSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  95: {
        if(Util.d("").equals(tag)) {
          return new FragmentAnnouncementMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  96: {
        if(Util.d("").equals(tag)) {
          return new FragmentAnnouncementMembersRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  97: {
        if(Util.d("").equals(tag)) {
          return new FragmentChatRoomMessageTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  98: {
        if(Util.d("").equals(tag)) {
          return new FragmentChatRoomUserInfoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  99: {
        if(Util.d("").equals(tag)) {
          return new FragmentChatSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  100: {
        if(Util.d("").equals(tag)) {
          return new FragmentChatroomApplyNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
    }
    return null;
  }
}
