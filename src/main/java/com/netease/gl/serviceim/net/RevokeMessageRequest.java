/*
 * Asks /app/msg/revokeMsg to withdraw a sent chat message. The message passed to the constructor
 * is read only when packParams builds the body. The body carries the sender, the session id, the
 * client uuid, a message id and the session type as an uppercase string.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.servicenet.proto.GLApiProto;

public class RevokeMessageRequest extends GLApiProto {
    private final IMMessage iMMessage;

    public RevokeMessageRequest(IMMessage iMMessage) {
        this.iMMessage = iMMessage;
    }

    @Override
    protected String api() {
        return "/app/msg/revokeMsg";
    }

    @Override
    protected void packParams(JsonObject object) {
        super.packParams(object);
        // A null message leaves only the base fields in the body.
        if (iMMessage != null) {
            object.addProperty("fromUid", iMMessage.getFromAccount());
            object.addProperty("receiverId", iMMessage.getSessionId());
            object.addProperty("clientMsgId", iMMessage.getUuid());
            // Only IMMessageImpl provides a server id. Any other IMMessage falls back to its uuid,
            // so msgId then equals clientMsgId.
            if (iMMessage instanceof IMMessageImpl) {
                object.addProperty("msgId", ((IMMessageImpl) iMMessage).getServerId());
            } else {
                object.addProperty("msgId", iMMessage.getUuid());
            }

            // name().toUpperCase() would produce WXSCRMP2P for this type, so the underscored form
            // is written explicitly. Every other type sends its enum name in uppercase.
            if (iMMessage.getSessionType() == SessionTypeEnum.WXScrmP2P){
                object.addProperty("msgType", "WX_SCRM_P2P");
            } else {
                object.addProperty("msgType", iMMessage.getSessionType().name().toUpperCase());
            }


        }
    }
}
