package com.netease.gl.im;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.ItemChannelBlackUserMoreBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBlackUserTitleBindingImpl;
import com.netease.gl.im.databinding.ItemChannelGroupBindingImpl;
import com.netease.gl.im.databinding.ItemChannelGroupSortBindingImpl;
import com.netease.gl.im.databinding.ItemChannelMessageV2BindingImpl;
import com.netease.gl.im.databinding.ItemChannelSortBindingImpl;
import com.netease.gl.im.databinding.ItemChatSelectContactBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomApplyNoticeBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomApplyNoticeDetailBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomHeaderInviteFriendBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomMemberOptionBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomMemberSelectBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomMessageBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomMessageV2BindingImpl;
import com.netease.gl.im.databinding.ItemContactSearchItemBindingImpl;
import com.netease.gl.im.databinding.ItemContactSelectChatroomBindingImpl;
import com.netease.gl.im.databinding.ItemContactSelectGameFriendBindingImpl;
import com.netease.gl.im.databinding.ItemContactSelectTeamBindingImpl;
import com.netease.gl.im.databinding.ItemFriendsStateBindingImpl;
import com.netease.gl.im.databinding.ItemGameFirstBindingImpl;
import com.netease.gl.im.databinding.ItemGameFriendEmptyBindingImpl;
import com.netease.gl.im.databinding.ItemGameGangAlarmClockBindingImpl;
import com.netease.gl.im.databinding.ItemGameGangAlarmRepeatDayBindingImpl;
import com.netease.gl.im.databinding.ItemGangSelectedUserBindingImpl;
import com.netease.gl.im.databinding.ItemGridGangSelectUserBindingImpl;
import com.netease.gl.im.databinding.ItemGridGangSelectUserSubBindingImpl;
import com.netease.gl.im.databinding.ItemGuildApplyBindingImpl;
import com.netease.gl.im.databinding.ItemGuildApplyListLabelBindingImpl;
import com.netease.gl.im.databinding.ItemMemberBindingImpl;
import com.netease.gl.im.databinding.ItemMemberGameGuildBindingImpl;
import com.netease.gl.im.databinding.ItemMemberTitleBindingImpl;
import com.netease.gl.im.databinding.ItemMessageTabDefRedDotBindingImpl;
import com.netease.gl.im.databinding.ItemMessageTabItemLayoutBindingImpl;
import com.netease.gl.im.databinding.ItemMessageTabMiniRedDotBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotActionBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotImageBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotTextBindingImpl;
import com.netease.gl.im.databinding.ItemMsgMassBattleCardBindingImpl;
import com.netease.gl.im.databinding.ItemMsgMassBattleCardV2BindingImpl;
import com.netease.gl.im.databinding.ItemMsgMatchRankCardBindingImpl;
import com.netease.gl.im.databinding.ItemMsgMatchRankCardV2BindingImpl;
import com.netease.gl.im.databinding.ItemMsgSignInBotBindingImpl;
import com.netease.gl.im.databinding.ItemMsgSoloCardBindingImpl;
import com.netease.gl.im.databinding.ItemMsgSoloCardV2BindingImpl;
import com.netease.gl.im.databinding.ItemMyTeamNickSelectGameRoleBindingImpl;
import com.netease.gl.im.databinding.ItemNoRoleBindingImpl;
import com.netease.gl.im.databinding.ItemPrivateMessageBindingImpl;
import com.netease.gl.im.databinding.ItemPrivateMessageV2BindingImpl;
import com.netease.gl.im.databinding.ItemQuickInstructionBindingImpl;
import com.netease.gl.im.databinding.ItemReportUploadPictureBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
            int internalId, Object tag) {
        Integer num = new Integer(internalId);
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] clsArr = new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, num, tag}, this, changeQuickRedirect, false, 77345, clsArr, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        switch (internalId) {
            case 151:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelBlackUserMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 152:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelBlackUserTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 153:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 154:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelGroupSortBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 155:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelMessageV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 156:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelSortBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 157:
                if (Util.d("").equals(tag)) {
                    return new ItemChatSelectContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 158:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomApplyNoticeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 159:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomApplyNoticeDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 160:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomHeaderInviteFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 161:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomMemberOptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 162:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomMemberSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 163:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 164:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomMessageV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 165:
                if (Util.d("").equals(tag)) {
                    return new ItemContactSearchItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 166:
                if (Util.d("").equals(tag)) {
                    return new ItemContactSelectChatroomBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 167:
                if (Util.d("").equals(tag)) {
                    return new ItemContactSelectGameFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 168:
                if (Util.d("").equals(tag)) {
                    return new ItemContactSelectTeamBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 169:
                if (Util.d("").equals(tag)) {
                    return new ItemFriendsStateBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 170:
                if (Util.d("").equals(tag)) {
                    return new ItemGameFirstBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 171:
                if (Util.d("").equals(tag)) {
                    return new ItemGameFriendEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 172:
                if (Util.d("").equals(tag)) {
                    return new ItemGameGangAlarmClockBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 173:
                if (Util.d("").equals(tag)) {
                    return new ItemGameGangAlarmRepeatDayBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 174:
                if (Util.d("").equals(tag)) {
                    return new ItemGangSelectedUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 175:
                if (Util.d("").equals(tag)) {
                    return new ItemGridGangSelectUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 176:
                if (Util.d("").equals(tag)) {
                    return new ItemGridGangSelectUserSubBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 177:
                if (Util.d("").equals(tag)) {
                    return new ItemGuildApplyBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 178:
                if (Util.d("").equals(tag)) {
                    return new ItemGuildApplyListLabelBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 179:
                if (Util.d("").equals(tag)) {
                    return new ItemMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 180:
                if (Util.d("").equals(tag)) {
                    return new ItemMemberGameGuildBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 181:
                if (Util.d("").equals(tag)) {
                    return new ItemMemberTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 182:
                if (Util.d("").equals(tag)) {
                    return new ItemMessageTabDefRedDotBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 183:
                if (Util.d("").equals(tag)) {
                    return new ItemMessageTabItemLayoutBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 184:
                if (Util.d("").equals(tag)) {
                    return new ItemMessageTabMiniRedDotBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 185:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgBotActionBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 186:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgBotImageBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 187:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgBotTextBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 188:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgMassBattleCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 189:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgMassBattleCardV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 190:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgMatchRankCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 191:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgMatchRankCardV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 192:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgSignInBotBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 193:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgSoloCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 194:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgSoloCardV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 195:
                if (Util.d("").equals(tag)) {
                    return new ItemMyTeamNickSelectGameRoleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 196:
                if (Util.d("").equals(tag)) {
                    return new ItemNoRoleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 197:
                if (Util.d("").equals(tag)) {
                    return new ItemPrivateMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 198:
                if (Util.d("").equals(tag)) {
                    return new ItemPrivateMessageV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 199:
                if (Util.d("").equals(tag)) {
                    return new ItemQuickInstructionBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);

            case 200:
                if (Util.d("").equals(tag)) {
                    return new ItemReportUploadPictureBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);

            default:
                return null;
        }
    }
}
