package com.netease.gl.serviceim.business.team.utils;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.entity.TeamSystemRecentContact;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.serviceim.preference.UserPreferences;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class TeamSystemHelper {

    public static final String SP_KEY_GN_RECENT_CONTACT_STICKY = "sp_key_gn_recent_contact_sticky";
    public static final String SP_KEY_GN_RECENT_CONTACT_STICKY_TIME = "sp_key_gn_recent_contact_sticky_time";

    public static final MutableLiveData<Integer> unreadLiveData = new MutableLiveData<>(0);

    public static RecentContact getRecentContact(TeamSystemMessage message, int unReadNum) {
        SessionEntity entity = new SessionEntity();
        entity.setUid(Util.d(""));
        entity.setUnreadNum(unReadNum);
        entity.setMsgStatus(MsgStatusEnum.success.getValue());
        if (null != message) {
            if (message.getType() == TeamSystemMessageType.ApplyJoinTeam) {
                entity.setContent(ChatMainBridge.getUserName(message.getFromAccount()) +
                        Util.d("") +
                        ChatMainBridge.getTeamNameForApplyJoin(message.getTargetId())
                );
            } else if (message.getType() == TeamSystemMessageType.RejectTeamApply) {
                Team team = ChatMainBridge.getTeam(message.getTargetId());
                entity.setContent((
                                (team != null &&
                                        team.getCreator() != null &&
                                        team.getCreator().equals(message.getFromAccount())
                                ) ? Util.d("") : Util.d("")
                        ) + Util.d("") +
                        ChatMainBridge.getTeamNameForApplyJoin(message.getTargetId())
                );
            }
            entity.setTime(message.getTime());
        } else {
            entity.setContent(Util.d(""));
            entity.setTime(System.currentTimeMillis());
        }
        RecentContact recentContact = new TeamSystemRecentContact(entity);
        putExtension(recentContact, Util.d(""),
                UserPreferences.getLong(Util.d(""), 0L));
        putExtension(recentContact, Util.d(""),
                UserPreferences.getBoolean(Util.d(""), false));
        unreadLiveData.postValue(unReadNum);
        return recentContact;
    }

    public static void putExtension(RecentContact recent, String key, Object value) {
        if (recent != null) {
            Map<String, Object> extension = recent.getExtension();
            if (extension == null) {
                extension = new HashMap<>();
            }
            extension.put(key, value);
            recent.setExtension(extension);
        }
    }

    public static int getUnread() {
        return unreadLiveData.getValue();
    }
}
