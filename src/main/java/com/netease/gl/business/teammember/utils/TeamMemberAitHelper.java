package com.netease.gl.business.teammember.utils;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.team.model.MemberPushOption;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The @-mentions of a team or gang session: a message that force-pushes to all members is an @all, one
 * whose force-push list holds the user is an @me. The session keeps each in its extension until read.
 */
public class TeamMemberAitHelper {
    private static final String KEY_AIT = "ait";
    private static final String KEY_AIT_ALL = "ait_all";

    private static boolean isTeamSession(SessionTypeEnum type) {
        return type == SessionTypeEnum.Team || type == SessionTypeEnum.GameGang;
    }

    /** Whether the message @-mentions all members. */
    public static boolean isAitAllMessage(IMMessage message) {
        if (message == null || !isTeamSession(message.getSessionType())) {
            return false;
        }
        MemberPushOption option = message.getMemberPushOption();
        return option != null && option.isForcePush() && option.getForcePushList() == null;
    }

    /** Whether the message @-mentions the signed-in user. */
    public static boolean isAitMeMessage(IMMessage message) {
        if (message == null || !isTeamSession(message.getSessionType())) {
            return false;
        }
        MemberPushOption option = message.getMemberPushOption();
        if (option == null || !option.isForcePush()) {
            return false;
        }
        List<String> pushList = option.getForcePushList();
        String uid = RepoHelper.getUid();
        return pushList != null && uid != null && pushList.contains(uid);
    }

    private static boolean hasFlag(RecentContact recentContact, String key) {
        if (recentContact == null || !isTeamSession(recentContact.getSessionType())) {
            return false;
        }
        Map<String, Object> extension = recentContact.getExtension();
        return extension != null && Boolean.TRUE.equals(extension.get(key));
    }

    private static void clearFlag(RecentContact recentContact, String key) {
        if (recentContact == null) {
            return;
        }
        Map<String, Object> extension = recentContact.getExtension();
        if (extension != null) {
            extension.put(key, null);
        }
        recentContact.setExtension(extension);
        Sdks.serviceIMSdk.msgService().updateSessionExtension(recentContact);
    }

    /** The session holds an unread @me. */
    public static boolean hasAitExtension(RecentContact recentContact) {
        return hasFlag(recentContact, KEY_AIT);
    }

    /** The session holds an unread @all. */
    public static boolean hasAitAllExtension(RecentContact recentContact) {
        return hasFlag(recentContact, KEY_AIT_ALL);
    }

    public static void clearRecentContactAited(RecentContact recentContact) {
        clearFlag(recentContact, KEY_AIT);
    }

    public static void clearRecentContactAitedAll(RecentContact recentContact) {
        clearFlag(recentContact, KEY_AIT_ALL);
    }

    /** Marks the session's extension when the message @-mentions the user or all members. */
    public static void updateSessionAitedExtension(SessionEntity sessionEntity, IMMessage imMessage) {
        if (sessionEntity == null) {
            return;
        }
        boolean aitAll = isAitAllMessage(imMessage);
        boolean aitMe = isAitMeMessage(imMessage);
        if (!aitAll && !aitMe) {
            return;
        }
        Map<String, Object> extension = ModelConvertHelper.json2Map(sessionEntity.getExtension());
        if (extension == null) {
            extension = new HashMap<>();
        }
        extension.put(aitAll ? KEY_AIT_ALL : KEY_AIT, true);
        sessionEntity.setExtension(ModelConvertHelper.map2Json(extension));
    }

    public static String getAitAlertString(String value) {
        return Util.d("") + value;
    }

    public static String getAitAllAlertString(String value) {
        return Util.d("") + value;
    }

    /** The summary line with the @all prefix when the session holds one, else the @me prefix. */
    public static String getAitAllOrAitMeString(RecentContact recentContact, String value) {
        return hasAitAllExtension(recentContact) ? getAitAllAlertString(value) : getAitAlertString(value);
    }
}
