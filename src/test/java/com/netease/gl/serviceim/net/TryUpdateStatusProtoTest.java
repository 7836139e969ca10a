package com.netease.gl.serviceim.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/**
 * The message-status update request that ChatExtRepo.updateMsgState sends: its path, the five
 * parameters it packs, and the status it reads back.
 */
public class TryUpdateStatusProtoTest {

    @Test
    public void packsTheMessageAndReadsItsNewStatus() {
        TryUpdateStatusProto proto = new TryUpdateStatusProto("biz-1", "vote", "msg-9", "custom", null);

        JsonObject params = new JsonObject();
        proto.packParams(params);
        assertEquals("/msg/status/try-update-status", proto.api());
        assertEquals("biz-1", params.get("businessId").getAsString());
        assertEquals("vote", params.get("statusType").getAsString());
        assertEquals("msg-9", params.get("msgId").getAsString());
        assertEquals("custom", params.get("msgType").getAsString());
        assertTrue(params.get("channelId").isJsonNull());
        assertNull(proto.getStatusResult());

        proto.unpackResults(JsonParser.parseString(
                "{\"statusCode\":\"2\",\"statusName\":\"closed\",\"businessId\":\"biz-1\"}").getAsJsonObject());
        assertEquals("2", proto.getStatusResult().getStatusCode());
        assertEquals("closed", proto.getStatusResult().getStatusName());
    }
}
