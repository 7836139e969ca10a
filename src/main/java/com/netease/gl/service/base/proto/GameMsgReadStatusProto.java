/*
 * Builds a status request for a game chat message. packParams takes the message's GameAttachment
 * and sends the game, the message time and the own role. It then adds either the peer role or the
 * group id, depending on the session type, and extra game parameters for one app key.
 */
package com.netease.gl.service.base.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GameMsgReadStatusProto extends GLApiProto {
    protected IMMessage message;

    public GameMsgReadStatusProto(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        // Precondition: the attachment must be a GameAttachment with a non-null own role,
        // otherwise the cast or the role lookup throws.
        GameAttachment attachment = (GameAttachment) message.getAttachment();
        jsonObject.addProperty(Util.d(""),attachment.getGame());
        jsonObject.addProperty(Util.d(""),message.getTime());

        JsonObject mine = new JsonObject();
        ChatRoleEntity mineRole = attachment.getMineRole();
        mine.addProperty(Util.d(""), mineRole.getRole());
        mine.addProperty(Util.d(""), mineRole.getServer());
        jsonObject.add(Util.d(""),mine);

        // Game sessions send the peer role as a nested object, GameGang sessions send the group id
        // instead, and other session types send neither.
        if (message.getSessionType().getValue() == SessionTypeEnum.Game.getValue()) {
            JsonObject other = new JsonObject();
            ChatRoleEntity peerRole = attachment.getPeerRole();
            other.addProperty(Util.d(""), peerRole.getRole());
            other.addProperty(Util.d(""), peerRole.getServer());
            jsonObject.add(Util.d(""), other);
        } else if (message.getSessionType().getValue() == SessionTypeEnum.GameGang.getValue()) {
            jsonObject.addProperty(Util.d(""),attachment.getGroupId());
        }

        // Ext is added only when the attachment's app key equals a fixed value and ext is
        // non-null.
        if(TextUtils.equals(attachment.getAppKey(),Util.d("")) && attachment.getExt()!=null){//累加游戏参数
            jsonObject.addProperty(Util.d(""),attachment.getExt());
        }
    }
}
