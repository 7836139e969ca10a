package com.netease.gl.serviceim.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity;

import org.junit.Test;

import java.util.List;

/** The official accounts list that ChatExtRepo loads: each account's uid, nick and avatar. */
public class ServiceAccountListProtoTest {

    @Test
    public void readsEachAccount() {
        ServiceAccountListProto proto = new ServiceAccountListProto();
        assertEquals(0, proto.getList().size());
        proto.unpackResults(JsonParser.parseString(
                "[{\"uid\":\"u1\",\"nick\":\"News\",\"avatar\":\"n.png\"},{\"uid\":\"u2\"}]").getAsJsonArray());

        List<ObsaTorInfoEntity> list = proto.getList();
        assertEquals(2, list.size());
        assertEquals("u1", list.get(0).uid);
        assertEquals("News", list.get(0).nick);
        assertEquals("n.png", list.get(0).avatar);
        assertEquals("u2", list.get(1).uid);
        assertNull(list.get(1).nick);
    }
}
