package com.netease.epay.lib.sentry;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * One event or transaction in Sentry's envelope format: a header line, an item header line and
 * the item's JSON.
 */
public final class SentryEnvelope {
    private final byte[] bytes;

    SentryEnvelope(SentryBaseEvent event, String itemType) {
        JsonObject header = new JsonObject();
        header.addProperty("event_id", event.getEventId());
        String payload = Gsons.get().toJson(event);
        byte[] payloadBytes = payload.getBytes(StandardCharsets.UTF_8);
        JsonObject itemHeader = new JsonObject();
        itemHeader.addProperty("type", itemType);
        itemHeader.addProperty("length", payloadBytes.length);
        String text = header + "\n" + itemHeader + "\n" + payload + "\n";
        bytes = text.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
