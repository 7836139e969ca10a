/*
 * Tracks a group clock flag for team conversations. The flag is stored in the extension of a
 * session entity as JSON, or of a recent contact as a map. Incoming team messages whose content
 * holds a group clock are marked through attachGroupClockExtension. hasGroupClock reads the flag,
 * and clearGroupClockExtension nulls it and persists the contact through the IM SDK message store.
 */
package com.netease.gl.business.teammanage.utils;

import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.entity.SessionEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 群闹钟相关辅助类
 */
public class GroupClockHelper {
    private static final String KEY_GROUP_CLOCK = "group_clock";
    public static final String APPEND_GROUP_CLOCK_TEXT = "[有群闹钟]";

    public static void markGroupClockExtension(Map<String, Object> map, IMMessage message) {
        if (map == null || message == null) {
            return;
        }
        // Only Team sessions are marked, though hasGroupClock also accepts GameGang sessions.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            map.put(KEY_GROUP_CLOCK, true);
        }
    }

    public static void clearGroupClockExtension(RecentContact recentContact) {
        if (recentContact == null) {
            return;
        }
        Map<String, Object> map = recentContact.getExtension();
        if (map != null) {
            // The key is kept with a null value instead of being removed; hasGroupClock treats a
            // null value as no clock.
            map.put(KEY_GROUP_CLOCK, null);
        }
        // Written back and persisted even when the extension map was null.
        recentContact.setExtension(map);
        Sdks.serviceIMSdk.getMessageStore().updateRecentContact(recentContact);
    }

    public static String appendGroupClockText(String src) {
        // Puts the marker before the text, so "hello" becomes "[有群闹钟]hello".
        StringBuilder stringBuilder = new StringBuilder(APPEND_GROUP_CLOCK_TEXT);
        stringBuilder.append(src);
        return stringBuilder.toString();
    }

    public static boolean hasGroupClock(RecentContact recentContact) {
        if (recentContact == null) {
            return false;
        }
        if (recentContact.getSessionType() != SessionTypeEnum.Team
                && recentContact.getSessionType() != SessionTypeEnum.GameGang) {
            return false;
        }
        Map<String, Object> map = recentContact.getExtension();
        if (map == null) {
            return false;
        }
        if (!map.containsKey(KEY_GROUP_CLOCK)) {
            return false;
        }
        // Any non-null value counts, so even Boolean.FALSE reports a clock.
        Boolean value = (Boolean) map.get(KEY_GROUP_CLOCK);
        return value != null;
    }

    public static boolean isGroupClockMessage(IMMessage imMessage) {
        if (imMessage == null) {
            return false;
        }
        if (imMessage.getSessionType() == SessionTypeEnum.Team) {
            return MoonUtil.isHasGroupClock(imMessage.getContent());
        }
        return false;
    }

    public static void attachGroupClockExtension(SessionEntity entity, IMMessage message) {
        if (entity == null) {
            return;
        }
        if(!isGroupClockMessage(message)){
            return;
        }
        // An unparsable or empty extension falls back to a new map, so the flag can still be
        // written.
        Map<String, Object> map = ModelConvertHelper.json2Map(entity.getExtension());
        if (map == null) {
            map = new HashMap<>();
        }
        GroupClockHelper.markGroupClockExtension(map, message);
        entity.setExtension(ModelConvertHelper.map2Json(map));
    }
}
