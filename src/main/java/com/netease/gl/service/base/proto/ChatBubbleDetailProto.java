/*
 * Fetches the details of one chat bubble by its id through the GLExpProto base. The reply object
 * is parsed into a ChatBubbleEntity, which getChatBubbleEntity returns.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.model.ChatBubbleEntity;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

public class ChatBubbleDetailProto extends GLExpProto {
    public String bubbleId;
    public ChatBubbleEntity chatBubbleEntity;

    public ChatBubbleDetailProto(String bubbleId) {
        this.bubbleId = bubbleId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), bubbleId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        // super.unpackResults is not called here, so only this parse runs. Any exception is
        // printed and chatBubbleEntity keeps its previous value, which is null on the first call.
        try {
            chatBubbleEntity = JsonUtil.fromJson(results, ChatBubbleEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChatBubbleEntity getChatBubbleEntity() {
        return chatBubbleEntity;
    }
}
