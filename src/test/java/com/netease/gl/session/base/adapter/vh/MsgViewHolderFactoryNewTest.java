package com.netease.gl.session.base.adapter.vh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.attach.UnknownAttachment;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.team.attach.MemberChangeAttachment;
import com.netease.gl.session.system.adapter.vh.MsgViewHolderSystemText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * The rule MsgAdapter picks each message's view holder by: text by its session's kind, media by
 * message type, an attachment by the holder registered for it or its nearest registered ancestor
 * (as NIM.initSession registers them), anything else as unknown.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderFactoryNewTest {

    @Test
    public void picksEachMessagesViewHolder() {
        MsgViewHolderFactoryNew factory = MsgViewHolderFactoryNew.INSTANCE;
        assertEquals(MsgViewHolderText.class, factory.getViewHolder(message(MsgTypeEnum.text, SessionTypeEnum.P2P, null), false));
        assertEquals(MsgViewHolderTeamText.class, factory.getViewHolder(message(MsgTypeEnum.text, SessionTypeEnum.Team, null), false));
        assertEquals(MsgViewHolderChatRoomText.class, factory.getViewHolder(message(MsgTypeEnum.text, SessionTypeEnum.Chatroom, null), false));
        assertEquals(MsgViewHolderSystemText.class, factory.getViewHolder(message(MsgTypeEnum.text, SessionTypeEnum.System, null), false));
        assertEquals(MsgViewHolderFunctionServiceText.class, factory.getViewHolder(message(MsgTypeEnum.text, SessionTypeEnum.FunctionService, null), false));
        assertEquals(MsgViewHolderPicture.class, factory.getViewHolder(message(MsgTypeEnum.image, SessionTypeEnum.P2P, null), false));
        assertEquals(MsgViewHolderAudio.class, factory.getViewHolder(message(MsgTypeEnum.audio, SessionTypeEnum.P2P, null), false));
        assertEquals(MsgViewHolderVideo.class, factory.getViewHolder(message(MsgTypeEnum.video, SessionTypeEnum.Team, null), false));
        assertEquals(MsgViewHolderTip.class, factory.getViewHolder(message(MsgTypeEnum.tip, SessionTypeEnum.Team, null), false));

        factory.registerOuterViewHOlder(NotificationAttachment.class, MsgViewHolderNotification.class);
        assertEquals(MsgViewHolderNotification.class,
                factory.getViewHolder(message(MsgTypeEnum.notification, SessionTypeEnum.Team, new MemberChangeAttachment()), false));
        assertEquals(MsgViewHolderUnknown.class,
                factory.getViewHolder(message(MsgTypeEnum.custom, SessionTypeEnum.P2P, new UnknownAttachment()), false));
        assertEquals(MsgViewHolderUnknown.class, factory.getViewHolder(null, false));
        // MsgAdapter gives each holder of this list a view type: the registered one is in it
        assertTrue(factory.getAllViewHolderList().contains(MsgViewHolderNotification.class));
    }

    private static IMMessage message(MsgTypeEnum type, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(), new Class[]{IMMessage.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getMsgType":
                    return type;
                case "getSessionType":
                    return sessionType;
                case "getAttachment":
                    return attachment;
                case "getSessionId":
                    return "s-1";
                case "getContent":
                    return "hello";
                case "hashCode":
                    return System.identityHashCode(p);
                case "equals":
                    return p == a[0];
                default:
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }
}
