package com.netease.gl.servicefeed.feed.proto.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;

import danmaku.DanmakuStrategy;

/**
 * The strategy the danmaku screens follow, read from the server's answer.
 */
public class DanmakuStrategyProtoTest {

    @Test
    public void badValuesFallBackToTheDefaults() {
        DanmakuStrategyProto proto = new DanmakuStrategyProto();
        proto.unpackResults(JsonParser.parseString("{\"base\":{\"enabled\":true,\"maxContentLength\":0},"
                + "\"quick\":{\"bubbleDurationSec\":3},\"entry\":{\"enabled\":true,\"maxPerTypeOnScreen\":7}}")
                .getAsJsonObject());

        DanmakuStrategy strategy = proto.getStrategy();
        assertTrue(strategy.getEnabled());
        assertEquals(new DanmakuStrategy().getMaxContentLength(), strategy.getMaxContentLength());
        assertEquals(3, strategy.getBubbleDurationSec());
        assertEquals(1, strategy.getEntry().getMaxPerTypeOnScreen());

        proto.unpackResults(JsonParser.parseString("{\"base\":{\"enabled\":\"true\"}}").getAsJsonObject());
        assertFalse(proto.getStrategy().getEnabled());
        assertEquals(DanmakuStrategy.DEFAULT_BUBBLE_DURATION_SEC, proto.getStrategy().getBubbleDurationSec());
    }
}
