/*
 * Builds the request that sends a game message to a group from an IMMessage whose attachment is a
 * GameAttachment. packParams runs the parent's packing first. It then adds the game, the content,
 * the content type and the optional ext. After those come the group id, an optional square id, a
 * nested sender object, an optional reply, and finally the message uuid and push content and
 * title.
 */
package com.netease.gl.serviceim.net.msg;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.BaseMsgProto;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

public class SendGameGuildMsgProto extends BaseMsgProto {
    public SendGameGuildMsgProto(IMMessage message) {
        super(message);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonObject jsonObject;
        // Throws ClassCastException if the message carries any other kind of attachment.
        GameAttachment attachment = (GameAttachment) message.getAttachment();

        params.addProperty(Util.d(""), attachment.getGame());

        // Object content is sent as parsed JSON. Empty content sends a JSON null, and content that
        // fails to parse is logged and also sent as null because jsonObject stays null.
        if (attachment.isObjectContent()) {
            if (TextUtils.isEmpty(attachment.getContent()))
                params.add(Util.d(""), null);
            else {
                jsonObject = null;
                try {
                    jsonObject = new JsonParser().parse(attachment.getContent()).getAsJsonObject();
                } catch (Exception e) {
                    Log.e(GameAttachment.class.getSimpleName(), Util.d(""), e);
                }
                params.add(Util.d(""), jsonObject);
            }
        } else {
            params.addProperty(Util.d(""), attachment.getContent());
        }

        String contentType = attachment.getContentType();
        // One content type value is swapped for another before sending; every other value passes
        // through unchanged.
        if (TextUtils.equals(Util.d(""), attachment.getContentType())) {
            contentType = Util.d("");
        }
        params.addProperty(Util.d(""), contentType);
        if (attachment.getExt() != null) {
            params.addProperty(Util.d(""), attachment.getExt());
        }
        params.addProperty(Util.d(""), attachment.getGroupId());

        JsonObject json = new JsonObject();
        ChatRoleEntity role = attachment.getSender();
        // The square id is looked up from the sender's app key and is added only when it is
        // non-empty.
        String squareId = Sdks.serviceIMSdk.getSquareIdByAppKey(role.getAppKey());
        if (!TextUtils.isEmpty(squareId))
            params.addProperty(Util.d(""), squareId);
        json.addProperty(Util.d(""), role.getRole());
        json.addProperty(Util.d(""), role.getServer());
        // A missing avatar is sent as an empty string rather than as a JSON null.
        String avatar = TextUtils.isEmpty(role.getAvatar()) ? "" : role.getAvatar();
        json.addProperty(Util.d(""), avatar);
        RoleEntity currentRole = Sdks.serviceIMSdk.getCurrentRole();
        // The current role's nick takes priority. If there is no current role or its nick is
        // empty, the sender's own nick is used.
        String nick = currentRole != null ? currentRole.getNick() : "";
        if (TextUtils.isEmpty(nick)) {
            nick = role.getNick();
        }
        json.addProperty(Util.d(""), nick);
        params.add(Util.d(""), json);

        // The reply is serialized as a string with toJson(true) and is sent only when present.
        if (message.getMessageReply() != null)
            params.addProperty(Util.d(""), message.getMessageReply().toJson(true));

        params.addProperty(Util.d(""), message.getUuid());
        params.addProperty(Util.d(""), message.getPushContent());
        params.addProperty(Util.d(""), message.getPushTitle());
    }
}
