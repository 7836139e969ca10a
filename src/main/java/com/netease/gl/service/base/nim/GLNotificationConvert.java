/*
 * Converts between system-notification data and the IM layer's types. convertSystemMessage builds
 * an incoming, successful IMMessage from a GLNotificationEntity, and restoreSystemMsg rebuilds a
 * GLNotificationEntity from a recent-contact record. convertMsg parses JSON into a
 * SystemNotificationEntity, and getTemplateFromJumpType maps a numeric jump type to a Router
 * template. All members are static and share no state; the JSON steps log a failure and return a
 * fallback value instead of throwing.
 */
package com.netease.gl.service.base.nim;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.util.Router;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;

import java.util.HashMap;
import java.util.Map;

public class GLNotificationConvert {

    /**
     * 把GLNotificationEntity转换成IMMessage
     */
    public static IMMessage convertSystemMessage(GLNotificationEntity msg) {
        // 每条通知生成独立的uuid
        MessageEntity messageEntity = new MessageEntity();
        // The session type is set on the entity before toIMMessage, so the converted message is
        // built as a system session. The cast throws ClassCastException if toIMMessage returns
        // another IMMessage implementation.
        messageEntity.setSessionType(SessionTypeEnum.System.getValue());
        // Because an id is generated on each call, converting the same notification twice gives
        // two messages with different uuids.
        messageEntity.setUuid(StringUtil.get32UUID());
        IMMessageImpl glMessage = (IMMessageImpl) messageEntity.toIMMessage();

        SystemNotificationEntity systemMsg = msg.getSystemMsg();
        // A missing system payload is treated as text; only a payload present with isTextMsg()
        // false becomes custom.
        if (null != systemMsg && !systemMsg.isTextMsg()) {
            glMessage.setMsgType(MsgTypeEnum.custom);
        } else {
            glMessage.setMsgType(MsgTypeEnum.text);
        }

        glMessage.setDirect(MsgDirectionEnum.In);
        // When the payload is null, content and attachment stay unset, while direction, attach
        // status, status and time are still filled in.
        SystemNotificationEntity systemMsgForContent = msg.getSystemMsg();
        if (null != systemMsgForContent) {
            glMessage.setContent(systemMsgForContent.brief);
            glMessage.setAttachment(systemMsgForContent.getSystemMsgAttachment());
        }
        glMessage.setAttachStatus(AttachStatusEnum.def);
        glMessage.setStatus(MsgStatusEnum.success);
        // The time comes from the notification itself, not from the moment of conversion.
        glMessage.setTime(msg.getTime());
        if (null != systemMsg) {
            glMessage.setSystemMsgType(systemMsg.systemMsgType);
            glMessage.setMsgObject(systemMsg.msgObject);
        }
        return glMessage;
    }

    /**
     * Any type not listed, including 8 and 9, returns null, so callers must handle a missing
     * template; for example, 5 yields Router.TEMPLATE_FEED and 12 yields
     * Router.TEMPLATE_GAME_CENTER.
     */
    public static String getTemplateFromJumpType(int type) {
        String template = null;
        switch (type) {
            case 4:
                template = Router.TEMPLATE_LINK;
                break;
            case 5:
                template = Router.TEMPLATE_FEED;
                break;
            case 6:
                template = Router.TEMPLATE_TOPIC;
                break;
            case 7:
                template = Router.TEMPLATE_PERSONAL_HOME;
                break;
            case 10:
                template = Router.TEMPLATE_OPTION_PK;
                break;
            case 11:
                template = Router.TEMPLATE_CC_LIVE;
                break;
            case 12:
                template = Router.TEMPLATE_GAME_CENTER;
                break;
        }
        return template;
    }

    /**
     * Returns null when contact is not valid JSON for SystemNotificationEntity; exceptions other
     * than JsonSyntaxException are not caught here.
     */
    public static SystemNotificationEntity convertMsg(String contact) {
        SystemNotificationEntity systemNotificationEntity = null;
        try {
            systemNotificationEntity = JsonUtil.fromJson(contact, SystemNotificationEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return systemNotificationEntity;
    }


    /**
     * An empty map is created first, so a parse exception returns that empty map rather than null.
     */
    private static Map<String, Object> json2Map(String json) {
        Map<String, Object> extension = new HashMap<>();
        try {
            extension = new GsonBuilder().create().fromJson(json,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extension;
    }

    /**
     * Returns an empty string only if Gson throws; a null map is serialized by Gson as the text
     * null.
     */
    private static String map2Json(Map<String, Object> extension) {
        String json = "";
        try {
            json = new Gson().toJson(extension);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 从最近联系人恢复系统通知
     */
    public static GLNotificationEntity restoreSystemMsg(RecentContact contact) {
        // Copies the recent contact's fields one to one. getMsgStatus() must be non-null or this
        // throws, and the extension map is stored as JSON text through map2Json.
        GLNotificationEntity entity = new GLNotificationEntity();
        entity.setFromUid(contact.getFromAccount());
        entity.setMessageId(contact.getRecentMessageId());
        entity.setMsgStatus(contact.getMsgStatus().getValue());
        entity.setUnreadNum(contact.getUnreadCount());
        entity.setContactMsg(contact.getContent());
        entity.setTime(contact.getTime());
        entity.setTag(contact.getTag());
        entity.setExtension(map2Json(contact.getExtension()));
        return entity;
    }
}
