package com.netease.gl.service.nertc.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.serviceim.business.voiceroom.model.RoomMicChangeNotifyData;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The room list merges the member lists and notices of its own room by uid, as VoiceRoomActivity feeds them. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomAdapterTest {

    private static VoiceRoomMember member(String uid, String channelId, String status) {
        VoiceRoomMember m = new VoiceRoomMember();
        m.setUid(uid);
        m.setChannelId(channelId);
        m.setStatus(status);
        m.setNick("nick-" + uid);
        return m;
    }

    @Test
    public void membersMergeByUidAndLeaveWhenOutOfTheRoom() {
        VoiceRoomAdapter adapter = new VoiceRoomAdapter(RuntimeEnvironment.getApplication(), null, "c1");
        VoiceRoomMember a = member("a", "c1", "");
        adapter.notifyMemberChange(Arrays.asList(a, member("b", "c1", ""), member("x", "other", "")));
        assertEquals(2, adapter.getAllRoomMemberList().size());

        // a changed member replaces the one of the same uid; one no longer in the room leaves the list
        VoiceRoomMember newA = member("a", "c1", "");
        newA.setNick("renamed");
        adapter.notifyMemberChange(Arrays.asList(newA, member("b", "c1", "left")));
        List<VoiceRoomMember> all = adapter.getAllRoomMemberList();
        assertEquals(1, all.size());
        assertEquals("renamed", all.get(0).getNick());
    }

    @Test
    public void micNoticeReachesItsTargetsOnly() {
        VoiceRoomAdapter adapter = new VoiceRoomAdapter(RuntimeEnvironment.getApplication(), null, "c1");
        adapter.notifyMemberChange(Arrays.asList(member("a", "c1", ""), member("b", "c1", "")));
        RoomMicChangeNotifyData notice = new RoomMicChangeNotifyData();
        notice.channelId = "c1";
        notice.targets = Collections.singletonList("b");
        notice.status = true;
        adapter.notifyMicChange(notice);
        List<VoiceRoomMember> all = adapter.getAllRoomMemberList();
        assertFalse(all.get(0).isMicrophoneOn());
        assertTrue(all.get(1).isMicrophoneOn());
    }
}
