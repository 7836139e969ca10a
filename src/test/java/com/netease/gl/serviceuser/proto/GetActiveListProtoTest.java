package com.netease.gl.serviceuser.proto;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The online-state request that UInfoRepoImp.getActiveInfoInternal sends for a list of users.
 */
public class GetActiveListProtoTest {

    @Test
    public void sendsTheUidsAndReadsEachUsersStateAndTheShowMineFlag() {
        GetActiveListProto proto = new GetActiveListProto(Arrays.asList("u1", "u2"));
        assertEquals("{\"uidList\":[\"u1\",\"u2\"]}", proto.packParams().toString());

        proto.unpackResults(JsonParser.parseString("{\"showMineActive\":\"OFF\",\"activeInfos\":["
                + "{\"uid\":\"u1\",\"status\":\"ONLINE\",\"lastActiveTime\":5},"
                + "{\"uid\":\"u2\",\"status\":\"OFFLINE\",\"offlineTimeDesc\":\"3\"}]}").getAsJsonObject());

        assertEquals("OFF", proto.getShowMineActive());
        List<ActiveInfoEntity> infos = proto.getActiveInfoEntities();
        assertEquals(2, infos.size());
        assertEquals("u1", infos.get(0).getUid());
        assertEquals(ActiveInfoEntity.Status.ON_LINE, infos.get(0).getStatus());
        assertEquals(5L, infos.get(0).getLastActiveTime());
        assertEquals("3", infos.get(1).getOfflineTimeDesc());
    }
}
