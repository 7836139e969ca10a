package com.netease.gl.session.functionservice;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

/** The service account's tracking fields, as a message's ext gives them. */
public class FunctionServiceTrackerTest {

    @Test
    public void aNullFieldOfExtIsReportedEmpty() {
        JsonObject json = FunctionServiceTracker.INSTANCE.buildServiceAccountJson(null,
                "{\"noticeConfigId\":\"7\",\"businessType\":\"2\",\"noticeName\":null}");

        assertEquals("7", json.get("content_id").getAsString());
        assertEquals("2", json.get("service_type").getAsString());
        assertEquals("", json.get("content_title").getAsString());
        assertEquals("", json.get("msg_game_code").getAsString());
    }
}
