package com.netease.gl.service.base.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.netease.gl.service.base.proto.bot.BotListProto;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;

import org.junit.Test;

import java.util.List;

/**
 * Requests whose answers the repos read: a module's config (HomeRepo, the discovery page) is the first entry
 * of the server's list, and none when the list is empty; the bots of a chat (UInfoRepoImp) are read one by one.
 */
public class ProtoAnswersTest {

    @Test
    public void moduleConfigIsTheFirstEntry() {
        CommonModuleConfigProto proto = new CommonModuleConfigProto("home-module");
        proto.unpackResults(JsonParser.parseString("[{\"name\":\"first\",\"value\":\"1\"},{\"name\":\"second\"}]")
                .getAsJsonArray());
        AppConfigEntity config = proto.getConfig();
        assertEquals("first", config.name);
        assertEquals("1", config.value);

        CommonModuleConfigProto empty = new CommonModuleConfigProto("home-module");
        empty.unpackResults(JsonParser.parseString("[]").getAsJsonArray());
        assertNull(empty.getConfig());
    }

    @Test
    public void botsAreReadFromTheList() {
        BotListProto proto = new BotListProto(List.of("b1", "b2"));
        proto.unpackResults(JsonParser.parseString("[{\"botId\":\"b1\",\"name\":\"Guide\",\"welcomeText\":\"Hi\"},"
                + "{\"botId\":\"b2\",\"name\":\"Helper\"}]").getAsJsonArray());
        List<BotInfo> bots = proto.getBotList();
        assertEquals(2, bots.size());
        assertEquals("Guide", bots.get(0).name);
        assertEquals("Hi", bots.get(0).welcomeText);
        assertEquals("b2", bots.get(1).botId);
    }
}
