package com.netease.gl.glbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtilTest {

    static class Item implements JsonUtil.PostProcessingEnabler.PostProcessable {
        String name;
        int count;
        transient boolean processed;

        Item() {
        }

        Item(String name, int count) {
            this.name = name;
            this.count = count;
        }

        @Override
        public void postProcess() {
            processed = true;
        }
    }

    @After
    public void tearDown() {
        JsonUtil.setJsonParseMonitor(null);
    }

    @Test
    public void objectsAndListsSurviveARoundTripAndAreHandedToPostProcess() {
        String json = JsonUtil.toJsonString(new Item("a&b", 3));
        assertEquals("{\"name\":\"a&b\",\"count\":3}", json);
        Item item = JsonUtil.fromJson(json, Item.class);
        assertEquals("a&b", item.name);
        assertEquals(3, item.count);
        assertTrue(item.processed);

        List<Item> list = Arrays.asList(new Item("x", 1), new Item("y", 2));
        List<Item> back = JsonUtil.fromJson(JsonUtil.toJsonString(list), new TypeToken<List<Item>>() {
        });
        assertEquals(2, back.size());
        assertEquals("y", back.get(1).name);
        assertEquals(1, JsonUtil.stringToList("[{\"name\":\"z\"}]", Item.class).size());
    }

    @Test
    public void badInputGivesNullAndIsReportedToTheMonitor() {
        List<JsonUtil.JsonParseEvent> events = new ArrayList<>();
        JsonUtil.setJsonParseMonitor(events::add);

        assertNull(JsonUtil.fromJson("{not json", Item.class));
        assertNull(JsonUtil.fromJson("{\"count\":\"many\"}", Item.class));
        assertNull(JsonUtil.fromJson("", Item.class));
        assertNull(JsonUtil.fromJson((String) null, Item.class));
        assertNull(JsonUtil.toJsonString(null));

        assertEquals(2, events.size());
        assertTrue(events.get(0).type.contains("Item"));
    }

    @Test
    public void fieldReadersFallBackToTheDefaultOnMissingNullOrWrongValues() {
        JsonObject o = JsonParser.parseString(
                "{\"s\":\"v\",\"n\":7,\"l\":12345678901,\"b\":true,\"nul\":null,\"obj\":{\"k\":1},\"bad\":\"x\"}")
                .getAsJsonObject();
        assertEquals("v", JsonUtil.getString(o, "s"));
        assertEquals("{\"k\":1}", JsonUtil.getString(o, "obj"));
        assertNull(JsonUtil.getString(o, "nul"));
        assertEquals("d", JsonUtil.getString(o, "missing", "d"));
        assertEquals(7, JsonUtil.getInt(o, "n", 0));
        assertEquals(-1, JsonUtil.getInt(o, "bad", -1));
        assertEquals(12345678901L, JsonUtil.getLong(o, "l", 0));
        assertTrue(JsonUtil.getBoolean(o, "b", false));
        assertFalse(JsonUtil.getBoolean(null, "b", false));
        assertEquals(1, JsonUtil.toJsonObject(new Item("q", 1)).get("count").getAsInt());
    }
}
