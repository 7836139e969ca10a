/*
 * Tracks whether a team conversation has received a group clock-in message by keeping a flag in
 * the extension map of a recent contact or a session entity. Messages are detected from their
 * content through MoonUtil. setRecentContactGroupClocked and updateSessionGroupClockExtension set
 * the flag through buildGroupClockExtensionByMessage, hasGroupClockExtension reads it, and
 * clearRecentContactGroupClocked resets it. The recent-contact methods write back through the IM
 * message service, while the session-entity method only updates the object's JSON.
 */
package com.netease.gl.business.teammanage.utils;

import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TeamGroupClockHelper {
    private static final String KEY_GROUP_CLOCK = "group_clock";
    public static final String APPEND_GROUP_CLOCK_TEXT = "";

    /**
     * Only Team sessions qualify, so a GameGang message returns false even if its content matches.
     */
    public static boolean isGroupClockMessage(IMMessage message) {
        if(message != null && message.getSessionType() == SessionTypeEnum.Team) {
            return MoonUtil.isHasGroupClock(message.getContent());
        }
        return false;
    }

    /**
     * 最近联系人是否有群打卡维度
     */
    public static boolean hasGroupClockExtension(RecentContact recentContact) {
        boolean isHasClock = false;
        if (recentContact != null
                && (recentContact.getSessionType() == SessionTypeEnum.Team || recentContact.getSessionType() == SessionTypeEnum.GameGang)) {
            Map<String, Object> contactExtension =  recentContact.getExtension();
            if (contactExtension != null) {
                if (contactExtension.containsKey(Util.d(""))) {
                    // True only when the key holds a non-null value, so a key cleared to null
                    // counts as no clock.
                    isHasClock = (Boolean) contactExtension.get(Util.d("")) != null;
                }
            }

        }
        return isHasClock;
    }

    /**
     * 清除最近联系人是否有群打卡维度
     */
    public static void clearRecentContactGroupClocked(RecentContact recentContact) {
        if (recentContact != null) {
            Map<String, Object> contactExtension = recentContact.getExtension();
            if (contactExtension != null) {
                // Stores null rather than removing the key, which hasGroupClockExtension then
                // reads as false.
                contactExtension.put(Util.d(""), null);
            }
            // Runs even when the extension is null, so the contact is still saved with a null
            // extension.
            recentContact.setExtension(contactExtension);
            Sdks.serviceIMSdk.msgService().updateSessionExtension(recentContact);
        }
    }

    /**
     * 最近联系人更新群打卡维度
     */
    public static void setRecentContactGroupClocked(RecentContact recentContact, Set<IMMessage> messages) {
        // GameGang contacts pass this check, but each message sets the flag only if that message's
        // own session is Team.
        if (recentContact != null && messages != null
                && (recentContact.getSessionType() == SessionTypeEnum.Team || recentContact.getSessionType() == SessionTypeEnum.GameGang)) {
            Map<String, Object> contactExtension =  recentContact.getExtension();
            if (contactExtension == null) {
                contactExtension = new HashMap<>();
            }
            for (IMMessage message : messages) {
                if (isGroupClockMessage(message)) {
                    buildGroupClockExtensionByMessage(contactExtension, message);
                }
            }
            // The contact is written back even when no message matched, carrying the possibly new,
            // empty map.
            recentContact.setExtension(contactExtension);
            Sdks.serviceIMSdk.msgService().updateSessionExtension(recentContact);
        }
    }

    /**
     * 从消息体中获取群打卡扩展维度，塞入Extension Map
     */
    public static void buildGroupClockExtensionByMessage(Map<String, Object> contactExtension, IMMessage message) {
        if (contactExtension != null && message != null && message.getSessionType() == SessionTypeEnum.Team) {
            contactExtension.put(Util.d(""), true);
        }
    }

    /**
     * 更新最近联系人群打卡扩展维度
     */
    public static void updateSessionGroupClockExtension(SessionEntity sessionEntity, IMMessage imMessage) {
        if (sessionEntity != null && isGroupClockMessage(imMessage)) {
            // The extension is stored as JSON on the entity, so it is converted to a map, updated
            // and serialized back; nothing is persisted here.
            Map<String, Object> contactExtension = ModelConvertHelper.json2Map(sessionEntity.getExtension());
            if (contactExtension == null) {
                contactExtension = new HashMap<>();
            }
            buildGroupClockExtensionByMessage(contactExtension, imMessage);
            sessionEntity.setExtension(ModelConvertHelper.map2Json(contactExtension));
        }
    }

    public static String getGroupClockString(String value) {
        // Prefixes the value with a fixed string from Util.d; a null value is appended as the text
        // "null".
        return Util.d("") + value;
    }
}
