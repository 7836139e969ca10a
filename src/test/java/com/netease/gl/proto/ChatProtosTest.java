package com.netease.gl.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.netease.gl.serviceim.net.model.ChatResource;

import org.junit.Test;

import java.util.List;

/** The chat's requests read the server's answers into the models the chat screens show. */
public class ChatProtosTest {

    @Test
    public void chatResourcesAreReadFromTheAnswersList() {
        ChatResourceListProto proto = new ChatResourceListProto(null, null);
        proto.unpackResults(JsonParser.parseString("[{\"squareId\":\"s1\",\"title\":\"攻略\",\"type\":\"GUIDE\",\"id\":\"r1\",\"weight\":3},"
                + "{\"title\":\"礼包\",\"id\":\"r2\"}]").getAsJsonArray());

        List<ChatResource> list = proto.getResourceList();
        assertEquals(2, list.size());
        assertEquals("攻略", list.get(0).getTitle());
        assertEquals("GUIDE", list.get(0).getType());
        assertEquals(3, list.get(0).getWeight());
        assertEquals("r2", list.get(1).getId());
        assertNull(list.get(1).getSquareId());
    }

    @Test
    public void aUsersChatLooksAreReadFromTheAnswer() {
        ImUserProfileProto proto = new ImUserProfileProto();
        proto.unpackResults(JsonParser.parseString("{\"uid\":\"u9\",\"bubble\":\"b-2\",\"enterSpecialEffect\":\"fx-1\"}")
                .getAsJsonObject());

        assertEquals("u9", proto.getImUserProfile().getUid());
        assertEquals("b-2", proto.getImUserProfile().getBubble());
        assertEquals("fx-1", proto.getImUserProfile().getEnterSpecialEffect());
    }
}
