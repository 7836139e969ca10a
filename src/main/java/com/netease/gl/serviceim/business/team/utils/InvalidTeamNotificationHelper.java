/*
 * Tells whether a team notification is an invalid one by looking at its attach JSON. The IMMessage
 * and RecentContact overloads screen out anything that is not a team notification or has no attach
 * text. They read the attach through MessageEntity or SessionEntity, and both end in the String
 * overload, which holds the actual JSON test.
 */
package com.netease.gl.serviceim.business.team.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.xcrash.Util;

public class InvalidTeamNotificationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isInvalidTeamNotificationMsg(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null, changeQuickRedirect, true, 113969, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (imMessage == null) {
            return false;
        } else {
            // Only Team sessions with notification messages go on, so other messages are never
            // parsed.
            if (imMessage.getSessionType() != SessionTypeEnum.Team) {
                return false;
            }
            if (imMessage.getMsgType() != MsgTypeEnum.notification) {
                return false;
            }
            MessageEntity messageEntity = MessageEntity.parse(imMessage);
            // An empty or missing attach returns false without being parsed.
            if (messageEntity == null || TextUtils.isEmpty(messageEntity.getAttach())) {
                return false;
            }
            return isInvalidTeamNotificationMsg(messageEntity.getAttach());
        }
    }

    public static boolean isInvalidTeamNotificationMsg(RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 113970, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (recentContact == null) {
            return false;
        } else {
            if (recentContact.getSessionType() != SessionTypeEnum.Team) {
                return false;
            }
            if (recentContact.getMsgType() != MsgTypeEnum.notification) {
                return false;
            }
            // Same flow as the IMMessage overload, with the attach read from the recent contact's
            // session entity.
            SessionEntity sessionEntity = SessionEntity.parse(recentContact);
            if (sessionEntity == null || TextUtils.isEmpty(sessionEntity.getAttach())) {
                return false;
            }
            return isInvalidTeamNotificationMsg(sessionEntity.getAttach());
        }
    }

    // Invalid when the attach holds exactly two fields: an int equal to -1 and an empty object.
    public static boolean isInvalidTeamNotificationMsg(String messageNotificationAttach) {
        // Both keys are built before the patch check, so they exist for the test below.
        String intKey = Util.d("");
        String objectKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageNotificationAttach}, null, changeQuickRedirect, true, 113971, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Text that is not JSON, or JSON that is not an object, throws here and ends as false
            // through the catch.
            JsonObject notificationPushAttachJson = new JsonParser().parse(messageNotificationAttach).getAsJsonObject();
            // The has checks come first, so a missing key returns false without any get. Example:
            // with the int key at -1, the object key at {} and nothing else, the result is true.
            // Add any third field and size is 3, so the result is false; a non-empty object or a
            // value of 0 also gives false. A value under the int key that cannot be read as an int
            // throws and is caught.
            return notificationPushAttachJson.has(intKey) && notificationPushAttachJson.has(objectKey) && notificationPushAttachJson.get(intKey).getAsInt() == -1 && notificationPushAttachJson.get(objectKey).isJsonObject() && notificationPushAttachJson.get(objectKey).getAsJsonObject().size() == 0 && notificationPushAttachJson.size() == 2;
        } catch (Exception e) {
            // Every parse or conversion failure is printed and falls through to false.
            e.printStackTrace();
        }
        return false;
    }
}
