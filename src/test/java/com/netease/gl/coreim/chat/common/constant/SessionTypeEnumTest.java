package com.netease.gl.coreim.chat.common.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SessionTypeEnumTest {

    @Test
    public void storedValuesMapBackToTheirType() {
        Set<Integer> seen = new HashSet<>();
        for (SessionTypeEnum type : SessionTypeEnum.values()) {
            assertTrue("value used twice: " + type, seen.add(type.getValue()));
            assertEquals(type, SessionTypeEnum.typeOfValue(type.getValue()));
        }
        for (MsgTypeEnum type : MsgTypeEnum.values()) {
            assertEquals(type, MsgTypeEnum.typeOfValue(type.getValue()));
        }
        for (MsgStatusEnum status : MsgStatusEnum.values()) {
            assertEquals(status, MsgStatusEnum.statusOfValue(status.getValue()));
        }
    }

    @Test
    public void unknownValuesFallBack() {
        assertEquals(SessionTypeEnum.None, SessionTypeEnum.typeOfValue(9999));
        assertEquals(MsgTypeEnum.undef, MsgTypeEnum.typeOfValue(9999));
        assertEquals(AttachStatusEnum.def, AttachStatusEnum.statusOfValue(9999));
        assertNull(MsgStatusEnum.statusOfValue(9999));
    }

    @Test
    public void onlySingleAndGroupChatsAreCommonSessions() {
        assertTrue(SessionTypeEnum.isCommonSessionType(SessionTypeEnum.P2P));
        assertTrue(SessionTypeEnum.isCommonSessionType(SessionTypeEnum.Team));
        assertFalse(SessionTypeEnum.isCommonSessionType(SessionTypeEnum.GameGang));
        assertFalse(SessionTypeEnum.isCommonSessionType(SessionTypeEnum.System));
        assertFalse(SessionTypeEnum.isCommonSessionType(null));
    }
}
