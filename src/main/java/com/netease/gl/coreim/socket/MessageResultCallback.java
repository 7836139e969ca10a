/*
 * Holds one chat entity and the collections shared across a single ChatSocketClient.onMessage
 * call, and forwards each result ChatManager hands back to ChatSocketClient.dispatchResult.
 */
package com.netease.gl.coreim.socket;

import com.netease.gl.coreim.socket.model.ChatEntity;

import java.util.List;
import java.util.Map;

import v00.l_2;

public final class MessageResultCallback implements l_2 {

    public final ChatSocketClient client;
    public final List teamMessages;
    public final ChatEntity chatEntity;
    public final Map sessionMessages;
    public final List toDispatch;

    public MessageResultCallback(ChatSocketClient socketClient, List teamMessages, ChatEntity chatEntity,
            Map sessionMessages, List toDispatch) {
        this.client = socketClient;
        this.teamMessages = teamMessages;
        this.chatEntity = chatEntity;
        this.sessionMessages = sessionMessages;
        this.toDispatch = toDispatch;
    }

    @Override
    public final Object invoke(Object result) {
        return ChatSocketClient.dispatchResult(this.client, this.teamMessages, this.chatEntity, this.sessionMessages, toDispatch, result);
    }
}
