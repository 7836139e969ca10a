package com.netease.gl.serviceim.net.chatroom;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails;

import org.junit.Test;

import java.util.List;

/**
 * The chat room's message fetch reads each message of its answer: a text content as given, a card
 * whose content is a JSON object kept as that JSON's text (not dropped), and a message without a
 * client id known by its server id. The list's key is a hidden string, "" here.
 */
public class ChatRoomFetchMsgProtoTest {

    @Test
    public void readsEveryMessageOfTheAnswer() {
        ChatRoomFetchMsgProto proto = new ChatRoomFetchMsgProto("srv", "ch-1", null, -1, -1, 100);
        proto.unpackResults(JsonParser.parseString("{\"\":["
                + "{\"msgId\":7,\"clientMsgId\":\"c-7\",\"channelId\":\"ch-1\",\"content\":\"hello\",\"fromUid\":\"u1\",\"visibleUids\":[]},"
                + "{\"msgId\":8,\"channelId\":\"ch-1\",\"content\":{\"title\":\"card\"},\"fromUid\":\"u2\",\"visibleUids\":[]}"
                + "]}").getAsJsonObject());

        List<ChatRoomMsgDetails> list = proto.getMsgList();
        assertEquals(2, list.size());
        assertEquals("c-7", list.get(0).getClientMsgId());
        assertEquals("hello", list.get(0).getContent());
        assertEquals("u1", list.get(0).getFromUid());
        assertEquals("8", list.get(1).getClientMsgId());
        assertEquals("{\"title\":\"card\"}", list.get(1).getContent());
    }
}
