package com.netease.gl.im;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.LayoutChatroomNotJoinedBindingImpl;
import com.netease.gl.im.databinding.LayoutCsEvaluateBindingImpl;
import com.netease.gl.im.databinding.LayoutDiscussClusterDialogBindingImpl;
import com.netease.gl.im.databinding.LayoutGameGangMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutImGameP2pHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutMessageFeedActionBindingImpl;
import com.netease.gl.im.databinding.LayoutMessageFeedActionV2BindingImpl;
import com.netease.gl.im.databinding.LayoutP2pMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutQuickInstructionListBindingImpl;
import com.netease.gl.im.databinding.LayoutSimpleGangInfoBodyBindingImpl;
import com.netease.gl.im.databinding.LayoutSimpleGangInfoHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutSimpleTeamInfoBodyBindingImpl;
import com.netease.gl.im.databinding.LayoutSimpleTeamInfoHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutSyncFeedSettingActivityBindingImpl;
import com.netease.gl.im.databinding.LayoutTeamMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutFenlaRenRecruitListBindingImpl;
import com.netease.gl.im.databinding.LayoutFenlaRenRecruitListV2BindingImpl;
import com.netease.gl.im.databinding.NimBotP2pMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimChatInputCommentLayoutBindingImpl;
import com.netease.gl.im.databinding.NimDialogAttachmentVoiceRoomLayoutBindingImpl;
import com.netease.gl.im.databinding.NimDialogForwardBindingImpl;
import com.netease.gl.im.databinding.NimGameGangAlarmClockEditActivityBindingImpl;
import com.netease.gl.im.databinding.NimGameGangAlarmClockListActivityBindingImpl;
import com.netease.gl.im.databinding.NimGameGangMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimGameP2pMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimGangMemberListItemBindingImpl;
import com.netease.gl.im.databinding.NimGlTeamMemberListItemBindingImpl;
import com.netease.gl.im.databinding.NimMessageDiscussClusterInputViewBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemAiPetMarkdownBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemBotBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemBotMarkdownV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCbgBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCbgV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCommentBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCommentV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCommonTipCardBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemImageTextWithButtonBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemLinkV1BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemLinkV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemMatchRoomBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemMatchRoomV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemMsgAiPetMonologueBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemMsgAiPetTextAndSuggestionBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemRoleCardBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemRoleCardV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemFenlaRenInviteBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemFenlaRenInviteV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemVoteBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemVoteV2BindingImpl;
import com.netease.gl.im.databinding.NimP2pMessageInfoActivityBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    Integer __internalObject__ = new Integer(internalId);
    // Hotfix patch dispatch
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{component, view, __internalObject__, tag}, this, changeQuickRedirect, false, 77347, new Class[]{DataBindingComponent.class, View.class, int.class, Object.class}, ViewDataBinding.class);
    if (patchResult.isSupported) {
      return (ViewDataBinding) patchResult.result;
    }
    switch (internalId) {
      case 251: {
        if (Util.d("").equals(tag)) {
          return new LayoutChatroomNotJoinedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 252: {
        if (Util.d("").equals(tag)) {
          return new LayoutCsEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 253: {
        if (Util.d("").equals(tag)) {
          return new LayoutDiscussClusterDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 254: {
        if (Util.d("").equals(tag)) {
          return new LayoutGameGangMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 255: {
        if (Util.d("").equals(tag)) {
          return new LayoutImGameP2pHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 256: {
        if (Util.d("").equals(tag)) {
          return new LayoutMessageFeedActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 257: {
        if (Util.d("").equals(tag)) {
          return new LayoutMessageFeedActionV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 258: {
        if (Util.d("").equals(tag)) {
          return new LayoutP2pMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 259: {
        if (Util.d("").equals(tag)) {
          return new LayoutQuickInstructionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 260: {
        if (Util.d("").equals(tag)) {
          return new LayoutSimpleGangInfoBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 261: {
        if (Util.d("").equals(tag)) {
          return new LayoutSimpleGangInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 262: {
        if (Util.d("").equals(tag)) {
          return new LayoutSimpleTeamInfoBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 263: {
        if (Util.d("").equals(tag)) {
          return new LayoutSimpleTeamInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 264: {
        if (Util.d("").equals(tag)) {
          return new LayoutSyncFeedSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 265: {
        if (Util.d("").equals(tag)) {
          return new LayoutTeamMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 266: {
        if (Util.d("").equals(tag)) {
          return new LayoutFenlaRenRecruitListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 267: {
        if (Util.d("").equals(tag)) {
          return new LayoutFenlaRenRecruitListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 268: {
        if (Util.d("").equals(tag)) {
          return new NimBotP2pMessageInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 269: {
        if (Util.d("").equals(tag)) {
          return new NimChatInputCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 270: {
        if (Util.d("").equals(tag)) {
          return new NimDialogAttachmentVoiceRoomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 271: {
        if (Util.d("").equals(tag)) {
          return new NimDialogForwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 272: {
        if (Util.d("").equals(tag)) {
          return new NimGameGangAlarmClockEditActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 273: {
        if (Util.d("").equals(tag)) {
          return new NimGameGangAlarmClockListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 274: {
        if (Util.d("").equals(tag)) {
          return new NimGameGangMessageInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 275: {
        if (Util.d("").equals(tag)) {
          return new NimGameP2pMessageInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 276: {
        if (Util.d("").equals(tag)) {
          return new NimGangMemberListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 277: {
        if (Util.d("").equals(tag)) {
          return new NimGlTeamMemberListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 278: {
        if (Util.d("").equals(tag)) {
          return new NimMessageDiscussClusterInputViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 279: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemAiPetMarkdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 280: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemBotBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 281: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemBotMarkdownV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 282: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCbgBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 283: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCbgV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 284: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 285: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCommentV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 286: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCommonTipCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 287: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemImageTextWithButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 288: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemLinkV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 289: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemLinkV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 290: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemMatchRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 291: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemMatchRoomV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 292: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemMsgAiPetMonologueBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 293: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemMsgAiPetTextAndSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 294: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemRoleCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 295: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemRoleCardV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 296: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemFenlaRenInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 297: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemFenlaRenInviteV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 298: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemVoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 299: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemVoteV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 300: {
        if (Util.d("").equals(tag)) {
          return new NimP2pMessageInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
    }
    return null;
  }

}
