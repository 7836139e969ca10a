/*
 * Fills a recent-chat row for a team conversation. The row title is the team's display name, and
 * the preview text is built from the last message, its sender and any pending markers; the row
 * also shows a live badge and a mute state. getContent relies on helper classes to detect and
 * format markers such as red packets, mentions, group clocks and announcements, and it clears some
 * of these markers once the conversation has no unread messages. updateMsgNotifyTypeView reads the
 * team from a provider and, when the team is not yet known, requests it and posts a refresh event
 * instead of updating the row itself.
 */
package com.netease.gl.business.recent.adapter.vh;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper;
import com.netease.gl.business.teammanage.utils.TeamGroupClockHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammanage.utils.TeamRedPacketHelper;
import com.netease.gl.business.teammember.utils.TeamMemberAitHelper;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.helper.cc.NIMCCLiveManager;
import com.netease.gl.serviceim.entity.RecentContactImpl;
import com.netease.xcrash.Util;

public class TeamRecentViewHolder extends CommonRecentViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TeamRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    private String getTeamUserDisplayName(String teamId, String account) {
        // As in every method here, a supported PatchProxy result replaces the method's own result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{teamId, account}, this, changeQuickRedirect, false, 8486, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return TeamHelper.getTeamMemberDisplayName(teamId, account);
    }

    @Override
    public CharSequence getContent(RecentContact recent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recent}, this, changeQuickRedirect, false, 8485, new Class[]{RecentContact.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        // The draft and the plain message description are read up front; content starts as the
        // unprefixed description, and each branch below may replace it.
        String draftContent = this.getDraftContent(recent);
        String desc = descOfMsg(recent);
        CharSequence content = desc;
        String fromAccount = recent.getFromAccount();
        // An empty sender, or one equal to the logged-in account, is treated as our own message,
        // which skips the prefix and every marker check.
        if (!TextUtils.isEmpty(fromAccount) && !fromAccount.equals(NimUIKit.getAccount())) {
            //最后一条是别人的消息，显示内容前面加上发送者昵称前缀
            if (!(recent.getAttachment() instanceof NotificationAttachment) && recent.getMsgType().getValue() != MsgTypeEnum.tip.getValue() && !TextUtils.isEmpty(content)) {
                desc = getTeamUserDisplayName(recent.getContactId(), fromAccount) + Util.d("xtw=\n") + desc;
                content = desc;
            }
            // Markers are checked in a fixed priority and only the first match is handled: red
            // packet, announcement needing confirmation, mention of all, group clock, mention,
            // announcement, then draft. A draft therefore shows only when no marker is present.
            if (TeamRedPacketHelper.INSTANCE.hasRedPacketExtension(recent)) {
                // For the red packet, mention-of-all, group clock and mention markers, a
                // conversation with zero unread clears the marker and keeps the prefixed
                // description; with unread messages the marker string is shown instead. Example: 3
                // unread with a mention marker gives getAitAlertString(desc).
                if (recent.getUnreadCount() == 0) {
                    TeamRedPacketHelper.clearRecentContactRedPacket(recent);
                } else {
                    content = TeamRedPacketHelper.INSTANCE.getRedPacketString(desc);
                }
            } else if (TeamAnnounceHelper.hasAnnounceNeedConfirmExtension(recent)) {
                content = TeamAnnounceHelper.getAnnounceNeedConfirmString(desc);
            } else if (TeamMemberAitHelper.hasAitAllExtension(recent)) {
                if (recent.getUnreadCount() == 0) {
                    TeamMemberAitHelper.clearRecentContactAitedAll(recent);
                } else {
                    content = TeamMemberAitHelper.getAitAllAlertString(desc);
                }
            } else if (TeamGroupClockHelper.hasGroupClockExtension(recent)) {
                if (recent.getUnreadCount() == 0) {
                    TeamGroupClockHelper.clearRecentContactGroupClocked(recent);
                } else {
                    content = TeamGroupClockHelper.getGroupClockString(desc);
                }
            } else if (TeamMemberAitHelper.hasAitExtension(recent)) {
                if (recent.getUnreadCount() == 0) {
                    TeamMemberAitHelper.clearRecentContactAited(recent);
                } else {
                    content = TeamMemberAitHelper.getAitAlertString(desc);
                }
            } else if (TeamAnnounceHelper.hasAnnounceExtension(recent)) {
                content = TeamAnnounceHelper.getAnnounceString(desc);
            } else if (!TextUtils.isEmpty(draftContent)) {
                content = draftContent;
            }
        } else if (!TextUtils.isEmpty(draftContent)) {     //最后一条是自己的消息，有草稿时显示草稿
            content = draftContent;
        }
        return content;
    }

    @Override
    public String getNick(RecentContact recent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recent}, this, changeQuickRedirect, false, 8487, new Class[]{RecentContact.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The title is the team's display name looked up by contact id, not the name of the last
        // sender.
        return TeamHelper.getTeamDisplayName(recent.getContactId());
    }


    @Override
    public void updateMsgLivingHead(RecentContact recent) {
        if (PatchProxy.proxy(new Object[]{recent}, this, changeQuickRedirect, false, 8489, new Class[]{RecentContact.class}, Void.TYPE).isSupported || recent == null) {
            return;
        }
        // The cast assumes the contact is a RecentContactImpl; without a session entity the living
        // head is left unchanged.
        RecentContactImpl recImpl = (RecentContactImpl) recent;
        if (recImpl.getSessionEntity()!=null){
            // The head is marked live when the live manager returns at least one living item for
            // the session entity's uid.
            updateLivingHead(CollectionUtil.isNoEmpty(NIMCCLiveManager.getInstance().getLivingItem(((RecentContactImpl) recent).getSessionEntity().getUid())));
        }

    }

    @Override
    public void updateMsgNotifyTypeView(RecentContact item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 8488, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
            return;
        }
        Team team = NimUIKit.getTeamProvider().getTeamById(item.getContactId());
        // An unknown team falls back to All, so the do-not-disturb icon stays hidden until the
        // team is loaded.
        TeamMessageNotifyTypeEnum typeEnum = team != null ? team.getMessageNotifyType() : TeamMessageNotifyTypeEnum.All;
        // Mute turns on both the do-not-disturb icon and the alternate unread text color; every
        // other type turns both off.
        if (TeamMessageNotifyTypeEnum.Mute == typeEnum) {
            setNotDisturbVisible(true);
            setUnreadTextColor(true);
        } else {
            setNotDisturbVisible(false);
            setUnreadTextColor(false);
        }

        if (team == null) {
            // The search result is not applied to this row. Only a non-null team posts
            // RecentContactRefreshEvent, for listeners of that event to redraw the list; a null
            // result posts nothing.
            NimUIKit.getTeamProvider().searchTeam(item.getContactId(), new SimpleCallback<Team>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 8490, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result != null) {
                        EventbusUtil.post(new RecentContactRefreshEvent());
                    }
                }
            });
        }
    }


}
