package com.netease.gl.serviceim.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recent contact that a message makes (new-message alert, stranger sessions): its session,
 * last message, sender and time; one unread for a received message and none for a sent one; a
 * text shows its content, an image keeps its attachment instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEntityTest {

    @Test
    public void aMessageBecomesItsSessionsRecentContact() {
        RecentContact in = SessionEntity.parse(message("u-1", MsgDirectionEnum.In, MsgTypeEnum.text, "hi", null)).toRecentContact();
        assertEquals("peer-1", in.getContactId());
        assertEquals(SessionTypeEnum.P2P, in.getSessionType());
        assertEquals("u-1", in.getRecentMessageId());
        assertEquals("peer-1", in.getFromAccount());
        assertEquals(1234L, in.getTime());
        assertEquals(MsgStatusEnum.success, in.getMsgStatus());
        assertEquals(MsgTypeEnum.text, in.getMsgType());
        assertEquals("hi", in.getContent());
        assertEquals(1, in.getUnreadCount());

        RecentContact out = SessionEntity.parse(message("u-2", MsgDirectionEnum.Out, MsgTypeEnum.text, "yo", null)).toRecentContact();
        assertEquals(0, out.getUnreadCount());
        assertEquals("yo", out.getContent());

        SessionEntity image = SessionEntity.parse(message("u-3", MsgDirectionEnum.In, MsgTypeEnum.image, "[img]", "{\"w\":1}"));
        assertEquals(MsgTypeEnum.image, image.toRecentContact().getMsgType());
        assertNull(image.toRecentContact().getContent());
        assertEquals("{\"w\":1}", image.getAttach());
    }

    private static IMMessageImpl message(String uuid, MsgDirectionEnum direct, MsgTypeEnum type, String content, String attach) {
        MessageEntity entity = new MessageEntity();
        entity.setUuid(uuid);
        entity.setId("peer-1");
        entity.setFromId("peer-1");
        entity.setTime(1234L);
        entity.setDirect(direct.getValue());
        entity.setStatus(MsgStatusEnum.success.getValue());
        entity.setSessionType(SessionTypeEnum.P2P.getValue());
        entity.setMsgType(type.getValue());
        entity.setContent(content);
        entity.setAttach(attach);
        return new IMMessageImpl(entity);
    }
}
