package com.netease.gl.session.team.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.team.attach.MemberChangeAttachment;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.im.R;

import java.util.List;

/**
 * 群通知消息（入群、退群、踢人、转让、管理员变更、解散、资料修改）的显示文本
 */
public class TeamNotificationHelper {

    public static CharSequence getTeamNotificationText(IMMessage message) {
        if (message == null || !(message.getAttachment() instanceof NotificationAttachment)) {
            return "";
        }
        return getTeamNotificationText(message.getSessionId(), message, message.getSessionType(),
                message.getFromAccount(), (NotificationAttachment) message.getAttachment());
    }

    /**
     * @param tid         群 id
     * @param message     通知所在的消息，可为 null
     * @param sessionType 会话类型
     * @param fromAccount 操作者账号
     * @param attachment  通知内容
     */
    public static CharSequence getTeamNotificationText(String tid, IMMessage message, SessionTypeEnum sessionType,
                                                       String fromAccount, NotificationAttachment attachment) {
        if (attachment == null || attachment.getType() == null) {
            return "";
        }
        Context context = AppContextHolder.getContext();
        String operator = fromAccount == null ? "" : TeamHelper.getTeamMemberDisplayNameYou(tid, fromAccount);
        String targets = attachment instanceof MemberChangeAttachment
                ? buildMemberListString(tid, ((MemberChangeAttachment) attachment).getTargets()) : "";
        switch (attachment.getType()) {
            case InviteMember:
                return context.getString(R.string.team_notify_invite_member, operator, targets);
            case AcceptInvite:
            case PassTeamApply:
                return context.getString(R.string.team_notify_join, TextUtils.isEmpty(targets) ? operator : targets);
            case KickMember:
                return context.getString(R.string.team_notify_kick_member, operator, targets);
            case LeaveTeam:
                return context.getString(R.string.team_notify_leave, operator);
            case DismissTeam:
                return context.getString(R.string.team_notify_dismiss, operator);
            case TransferOwner:
                return context.getString(R.string.team_notify_transfer_owner, operator, targets);
            case AddTeamManager:
                return context.getString(R.string.team_notify_add_manager, targets);
            case RemoveTeamManager:
                return context.getString(R.string.team_notify_remove_manager, targets);
            case UpdateTeam:
                return context.getString(R.string.team_notify_update_team, operator);
            default:
                return "";
        }
    }

    private static String buildMemberListString(String tid, List<String> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String account : accounts) {
            if (account == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(TeamHelper.getTeamMemberDisplayNameYou(tid, account));
        }
        return sb.toString();
    }
}
