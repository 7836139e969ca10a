/*
 * Builds the parameters for revoking one IMMessage. packParams adds the sender account, session
 * id, uuid, a server id and a session type after the base parameters, and adds nothing of its own
 * when the message is null.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class RevokeMsgProto extends GLApiProto {

    private final IMMessage mIMMessage;

    public RevokeMsgProto(IMMessage imMessage) {
        mIMMessage = imMessage;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        if (mIMMessage != null) {
            params.addProperty(Util.d(""), mIMMessage.getFromAccount());
            params.addProperty(Util.d(""), mIMMessage.getSessionId());
            params.addProperty(Util.d(""), mIMMessage.getUuid());
            // Only IMMessageImpl carries a server id, so for any other IMMessage the uuid is sent
            // under that key instead.
            if (mIMMessage instanceof IMMessageImpl) {
                params.addProperty(Util.d(""), ((IMMessageImpl) mIMMessage).getServerId());
            } else {
                params.addProperty(Util.d(""), mIMMessage.getUuid());
            }

            // WXScrmP2P gets a fixed value. Every other type sends its upper-cased enum name, so
            // Team becomes "TEAM".
            if (mIMMessage.getSessionType() == SessionTypeEnum.WXScrmP2P) {
                params.addProperty(Util.d(""), Util.d(""));

            } else {
                params.addProperty(Util.d(""), mIMMessage.getSessionType().name().toUpperCase());
            }

        }
    }
}
