package com.netease.gl.serviceim.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.api.IConfigManager;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.sdk.Sdks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * The messages the chat screens send: a new text goes out from the signed-in account, still
 * sending; a forwarded message becomes a new outgoing message in the target session, without the
 * quote and server extension of the original, which stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageBuilderTest {

    @Test
    public void buildsOutgoingTextAndForwardedMessages() {
        IConfigManager config = (IConfigManager) Proxy.newProxyInstance(IConfigManager.class.getClassLoader(),
                new Class[]{IConfigManager.class}, (p, m, a) -> m.getName().equals("getUid") ? "me" : null);
        Sdks.setServiceIMSdk((ServiceIMSdk) Proxy.newProxyInstance(ServiceIMSdk.class.getClassLoader(),
                new Class[]{ServiceIMSdk.class}, (p, m, a) -> m.getName().equals("configManager") ? config : null));

        IMMessage text = CustomMessageBuilder.createTextMessage("peer-1", SessionTypeEnum.P2P, "hello");
        assertEquals("peer-1", text.getSessionId());
        assertEquals(SessionTypeEnum.P2P, text.getSessionType());
        assertEquals(MsgTypeEnum.text, text.getMsgType());
        assertEquals("hello", text.getContent());
        assertEquals("me", text.getFromAccount());
        assertEquals(MsgDirectionEnum.Out, text.getDirect());
        assertEquals(MsgStatusEnum.sending, text.getStatus());

        MessageEntity received = new MessageEntity();
        received.setUuid("u-old");
        received.setId("peer-1");
        received.setFromId("peer-1");
        received.setDirect(MsgDirectionEnum.In.getValue());
        received.setStatus(MsgStatusEnum.success.getValue());
        received.setSessionType(SessionTypeEnum.P2P.getValue());
        received.setMsgType(MsgTypeEnum.text.getValue());
        received.setContent("look at this");
        received.setReplyOption("{\"replyId\":\"r-1\"}");
        received.setRemoteExt("{\"k\":\"v\"}");
        IMMessage old = new IMMessageImpl(received);

        IMMessage forwarded = CustomMessageBuilder.createForwardMessage(old, "team-1", SessionTypeEnum.Team);
        assertEquals("team-1", forwarded.getSessionId());
        assertEquals(SessionTypeEnum.Team, forwarded.getSessionType());
        assertEquals("look at this", forwarded.getContent());
        assertEquals("me", forwarded.getFromAccount());
        assertEquals(MsgDirectionEnum.Out, forwarded.getDirect());
        assertEquals(MsgStatusEnum.sending, forwarded.getStatus());
        assertNotEquals("u-old", forwarded.getUuid());
        assertNull(forwarded.getMessageReply());
        assertNull(((IMMessageImpl) forwarded).getMessageEntity().getRemoteExt());

        assertEquals("peer-1", old.getSessionId());
        assertEquals(MsgDirectionEnum.In, old.getDirect());
        assertEquals("{\"replyId\":\"r-1\"}", received.getReplyOption());
    }
}
