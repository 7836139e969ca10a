package com.netease.gl.im;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.NimRecentContactAvatarLayoutBindingImpl;
import com.netease.gl.im.databinding.NimServiceMessageExtendToolsBindingImpl;
import com.netease.gl.im.databinding.NimSimpleTeamInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimTeamInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimTeamManageActivityBindingImpl;
import com.netease.gl.im.databinding.NimTeamNameActivityBindingImpl;
import com.netease.gl.im.databinding.NimWatchControlViewBindingImpl;
import com.netease.gl.im.databinding.NimWeworkMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.PopServiceExtendToolsMoreBindingImpl;
import com.netease.gl.im.databinding.PopUpWindowKolSellerTipsBindingImpl;
import com.netease.gl.im.databinding.PopUpWindowMessageTipsBindingImpl;
import com.netease.gl.im.databinding.PopupSingleCopyBindingImpl;
import com.netease.gl.im.databinding.PopupWindowAudioBindingImpl;
import com.netease.gl.im.databinding.PopupWindowCbgProductBindingImpl;
import com.netease.gl.im.databinding.PopupWindowFriendsMoreBindingImpl;
import com.netease.gl.im.databinding.PopupWindowGroupLabelBindingImpl;
import com.netease.gl.im.databinding.PopupwindowGameGangAlarmRepeatDayBindingImpl;
import com.netease.gl.im.databinding.ViewAnnouncementConfirmContentBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomChannelAnnouncementBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomCreatorCardBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomCreatorCardMsgBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomSwitchCardBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomUserRoleInfoBindingImpl;
import com.netease.gl.im.databinding.ViewGroupAnnouncementBindingImpl;
import com.netease.gl.im.databinding.ViewGroupAnnouncementV2BindingImpl;
import com.netease.gl.im.databinding.ViewHolderRuleItemBindingImpl;
import com.netease.gl.im.databinding.ViewHolderRuleTypeBindingImpl;
import com.netease.gl.im.databinding.ViewPreventCheatTipBindingImpl;
import com.netease.gl.im.databinding.ViewPreventCheatTipV2BindingImpl;
import com.netease.gl.im.databinding.ViewStateMachineStatusBindingImpl;
import com.netease.gl.im.databinding.ViewStateMachineStatusChatBindingImpl;
import com.netease.gl.im.databinding.ViewFenlaRenGameStateBindingImpl;
import com.netease.gl.im.databinding.ViewFenlaRenMemberListBindingImpl;
import com.netease.gl.im.databinding.ViewFenlaRenRecruitInfoBindingImpl;
import com.netease.gl.im.databinding.ViewFenlaRenRecruitInfoV2BindingImpl;
import com.netease.gl.im.databinding.WidgetChatLabelSettingItemBindingImpl;
import com.netease.gl.im.databinding.WidgetFriendBehaviorViewBindingImpl;
import com.netease.gl.im.databinding.WidgetFriendBehaviorViewV2BindingImpl;
import com.netease.gl.im.databinding.WidgetFriendPostFeedViewBindingImpl;
import com.netease.gl.im.databinding.WidgetFriendPostFeedViewV2BindingImpl;
import com.netease.gl.im.databinding.WidgetMoreKeyboardItemBindingImpl;
import com.netease.gl.im.databinding.WidgetMorePageBindingImpl;
import com.netease.gl.im.databinding.WidgetQuickSpeechPanelBindingImpl;
import com.netease.gl.im.databinding.WidgetQuickSpeechPanelV2BindingImpl;
import com.netease.gl.im.databinding.WidgetRobotQuickSpeechPanelBindingImpl;
import com.netease.gl.im.databinding.WidgetUnfollowTipsViewBindingImpl;
import com.netease.gl.im.databinding.WidgetUnfollowTipsViewV2BindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a layout id in the 301-347 range to its generated binding class;
     * returns null for any other id.
     */
    private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view,
        int internalId, Object tag) {
        ViewDataBinding viewDataBinding = null;
        Object[] objArr = {component, view, new Integer(internalId),tag};
        Class[] clsArr = {DataBindingComponent.class, View.class, Integer.TYPE,Object.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr,this, changeQuickRedirect, false, 77348, clsArr, ViewDataBinding.class);
        if(patchProxyResult.isSupported){
            return (ViewDataBinding) patchProxyResult.result;
        }
        switch(internalId) {
            case  301: {
                if (Util.d("").equals(tag)) {
                    return new NimRecentContactAvatarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  302: {
                if (Util.d("").equals(tag)) {
                    return new NimServiceMessageExtendToolsBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  303: {
                if (Util.d("").equals(tag)) {
                    return new NimSimpleTeamInfoActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  304: {
                if (Util.d("").equals(tag)) {
                    return new NimTeamInfoActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  305: {
                if (Util.d("").equals(tag)) {
                    return new NimTeamManageActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  306: {
                if (Util.d("").equals(tag)) {
                    return new NimTeamNameActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  307: {
                if (Util.d("").equals(tag)) {
                    return new NimWatchControlViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  308: {
                if (Util.d("").equals(tag)) {
                    return new NimWeworkMessageInfoActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  309: {
                if (Util.d("").equals(tag)) {
                    return new PopServiceExtendToolsMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  310: {
                if (Util.d("").equals(tag)) {
                    return new PopUpWindowKolSellerTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  311: {
                if (Util.d("").equals(tag)) {
                    return new PopUpWindowMessageTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  312: {
                if (Util.d("").equals(tag)) {
                    return new PopupSingleCopyBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  313: {
                if (Util.d("").equals(tag)) {
                    return new PopupWindowAudioBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  314: {
                if (Util.d("").equals(tag)) {
                    return new PopupWindowCbgProductBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  315: {
                if (Util.d("").equals(tag)) {
                    return new PopupWindowFriendsMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  316: {
                if (Util.d("").equals(tag)) {
                    return new PopupWindowGroupLabelBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  317: {
                if (Util.d("").equals(tag)) {
                    return new PopupwindowGameGangAlarmRepeatDayBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  318: {
                if (Util.d("").equals(tag)) {
                    return new ViewAnnouncementConfirmContentBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  319: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomChannelAnnouncementBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  320: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomCreatorCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  321: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomCreatorCardMsgBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  322: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomSwitchCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  323: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomUserRoleInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  324: {
                if (Util.d("").equals(tag)) {
                    return new ViewGroupAnnouncementBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  325: {
                if (Util.d("").equals(tag)) {
                    return new ViewGroupAnnouncementV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  326: {
                if (Util.d("").equals(tag)) {
                    return new ViewHolderRuleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  327: {
                if (Util.d("").equals(tag)) {
                    return new ViewHolderRuleTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  328: {
                if (Util.d("").equals(tag)) {
                    return new ViewPreventCheatTipBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  329: {
                if (Util.d("").equals(tag)) {
                    return new ViewPreventCheatTipV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  330: {
                if (Util.d("").equals(tag)) {
                    return new ViewStateMachineStatusBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  331: {
                if (Util.d("").equals(tag)) {
                    return new ViewStateMachineStatusChatBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  332: {
                if (Util.d("").equals(tag)) {
                    return new ViewFenlaRenGameStateBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  333: {
                if (Util.d("").equals(tag)) {
                    return new ViewFenlaRenMemberListBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  334: {
                if (Util.d("").equals(tag)) {
                    return new ViewFenlaRenRecruitInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  335: {
                if (Util.d("").equals(tag)) {
                    return new ViewFenlaRenRecruitInfoV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  336: {
                if (Util.d("").equals(tag)) {
                    return new WidgetChatLabelSettingItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  337: {
                if (Util.d("").equals(tag)) {
                    return new WidgetFriendBehaviorViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  338: {
                if (Util.d("").equals(tag)) {
                    return new WidgetFriendBehaviorViewV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  339: {
                if (Util.d("").equals(tag)) {
                    return new WidgetFriendPostFeedViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  340: {
                if (Util.d("").equals(tag)) {
                    return new WidgetFriendPostFeedViewV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  341: {
                if (Util.d("").equals(tag)) {
                    return new WidgetMoreKeyboardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  342: {
                if (Util.d("").equals(tag)) {
                    return new WidgetMorePageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  343: {
                if (Util.d("").equals(tag)) {
                    return new WidgetQuickSpeechPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  344: {
                if (Util.d("").equals(tag)) {
                    return new WidgetQuickSpeechPanelV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  345: {
                if (Util.d("").equals(tag)) {
                    return new WidgetRobotQuickSpeechPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  346: {
                if (Util.d("").equals(tag)) {
                    return new WidgetUnfollowTipsViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  347: {
                if (Util.d("").equals(tag)) {
                    return new WidgetUnfollowTipsViewV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
    }
    return viewDataBinding;
  }
}
