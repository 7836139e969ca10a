package com.netease.gl.service.base.proto;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

import org.junit.Test;

import java.util.List;

/**
 * The start request reads the ads to show, each with its landing page, from the server's list.
 */
public class AppStartProtoTest {

    @Test
    public void readsTheAdsOfTheStart() {
        AppStartProto proto = new AppStartProto(new AppStartProto.Param());
        proto.unpackResults(JsonParser.parseString("[{\"id\":\"a1\",\"image\":\"https://img.test/1.png\",\"position\":2,"
                + "\"landingPage\":{\"id\":\"a1-page\",\"link\":\"https://page.test/1\"}},{\"id\":\"a2\",\"videoUrl\":\"v.mp4\"}]")
                .getAsJsonArray());

        List<AdData> ads = proto.getAdList();
        assertEquals(2, ads.size());
        assertEquals("https://img.test/1.png", ads.get(0).image);
        assertEquals(2, ads.get(0).position);
        assertEquals("https://page.test/1", ads.get(0).landingPage.link);
        assertEquals("v.mp4", ads.get(1).videoUrl);
    }
}
