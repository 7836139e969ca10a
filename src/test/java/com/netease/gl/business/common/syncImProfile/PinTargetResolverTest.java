package com.netease.gl.business.common.syncImProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.serviceim.entity.SessionEntity;

import org.junit.Test;

/**
 * The pin target of a session (as GameImServiceImpl reads it) and the way back from a synced record.
 */
public class PinTargetResolverTest {

    private static RecentContact session(SessionTypeEnum type, String id) {
        SessionEntity entity = new SessionEntity();
        entity.setSessionType(type.getValue());
        entity.setUid(id);
        return entity.toRecentContact();
    }

    @Test
    public void gameSessionPinsUnderMineFirstKeyAndMapsBackToTheSameSession() {
        // contact ids hold the peer's server/role first and our own last
        PinTarget target = PinTargetResolver.INSTANCE.toPinTarget(session(SessionTypeEnum.Game, "a:s1:r1:s2:r2"));

        assertEquals(new PinTarget("GAME_SINGLE_CHAT", "a-s2-r2-s1-r1", PinStorage.EXTENSION), target);
        LocalSessionRef back = PinTargetResolver.INSTANCE.toLocalSessionRef(
                new SessionProfileRecord(target.getMsgType(), target.getTargetId(), "1", 100L));
        assertEquals(new LocalSessionRef(SessionTypeEnum.Game, "a:s1:r1:s2:r2"), back);
    }

    @Test
    public void otherSessionsPinByIdAndTheFoldEntranceGoesToArchivePrefs() {
        assertEquals(new PinTarget("P2P", "u1", PinStorage.EXTENSION),
                PinTargetResolver.INSTANCE.toPinTarget(session(SessionTypeEnum.P2P, "u1")));
        assertEquals(new PinTarget("FOLD_ENTRANCE", "folded_messages", PinStorage.ARCHIVE_PREFS),
                PinTargetResolver.INSTANCE.toPinTarget(session(SessionTypeEnum.GroupArchive, "any")));
        // no remote profile for these
        assertNull(PinTargetResolver.INSTANCE.toPinTarget(session(SessionTypeEnum.Chatroom, "c1")));
        assertNull(PinTargetResolver.INSTANCE.toPinTarget(session(SessionTypeEnum.Game, "broken")));
        assertNull(PinTargetResolver.INSTANCE.toLocalSessionRef(
                new SessionProfileRecord("FOLD_ENTRANCE", "folded_messages", "1", 100L)));
        assertEquals(new LocalSessionRef(SessionTypeEnum.Team, "t1"), PinTargetResolver.INSTANCE.toLocalSessionRef(
                new SessionProfileRecord("TEAM", "t1", "1", 100L)));
    }
}
