package com.netease.gl.service.nertc.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

import org.junit.After;
import org.junit.Test;

public class VoiceRoomCacheTest {

    private final VoiceRoomCache cache = VoiceRoomCache.getInstance();

    private static VoiceRoomInfo room(String channelId) {
        VoiceRoomInfo info = new VoiceRoomInfo();
        info.channelId = channelId;
        info.roomType = "chat";
        return info;
    }

    @After
    public void leave() {
        cache.setMyVoiceRoomMemberInfo(null, null);
        cache.setIsInRoomActivity(false);
        cache.setIsFloatingViewExist(false);
    }

    @Test
    public void joiningKeepsTheRoomUntilLeaving() throws Exception {
        cache.setMyVoiceRoomMemberInfo(new VoiceRoomMember(), room("c1"));
        long joinTime = cache.getJoinTime();
        assertTrue(cache.isInRoom());
        assertEquals("c1", cache.getRoomId());

        Thread.sleep(5);
        // an update of the same room (a new member state) keeps the time of joining
        cache.setMyVoiceRoomMemberInfo(new VoiceRoomMember(), room("c1"));
        assertEquals(joinTime, cache.getJoinTime());

        cache.setMyVoiceRoomMemberInfo(null, null);
        assertFalse(cache.isInRoom());
        assertNull(cache.getRoomId());
        assertEquals(0, cache.getJoinTime());
    }

    @Test
    public void inViewOnlyWhileInARoomWithItsPageOrFloatingWindow() {
        cache.setIsInRoomActivity(true);
        assertFalse(cache.isInRoomInView());

        cache.setMyVoiceRoomMemberInfo(new VoiceRoomMember(), room("c2"));
        assertTrue(cache.isInRoomInView());

        cache.setIsInRoomActivity(false);
        assertFalse(cache.isInRoomInView());
        cache.setIsFloatingViewExist(true);
        assertTrue(cache.isInRoomInView());
    }
}
