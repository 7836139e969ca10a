package com.netease.gl.business.chatroom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.gl.business.service.ChatRoomService;
import com.netease.gl.coreim.chat.common.attach.ChatroomApplyJoinAttachment;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.api.IConfigManager;
import com.netease.gl.serviceim.sdk.Sdks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The channel join-apply notice page: the create time of the newest notice seen is kept per channel (the
 * adapter puts older notices under the history label), and leaving the page clears the channel's unhandled
 * count and tells the chat room service's apply-notice observers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomApplyNoticeHelperTest {

    private final List<ChatroomApplyJoinAttachment> notices = new ArrayList<>();
    private final Observer<ChatroomApplyJoinAttachment> observer = notices::add;

    @Before
    public void setUp() {
        AppProfile.context = RuntimeEnvironment.getApplication();
        IConfigManager config = proxy(IConfigManager.class, name -> name.equals("getUid") ? "u1" : null);
        Sdks.setServiceIMSdk(proxy(ServiceIMSdk.class, name -> {
            if (name.equals("configManager")) return config;
            if (name.equals("chatRoomService")) return ChatRoomService.getInstance();
            return null;
        }));
        ChatRoomService.getInstance().observeChatroomApplyNotice(observer, true);
    }

    @After
    public void tearDown() {
        ChatRoomService.getInstance().observeChatroomApplyNotice(observer, false);
    }

    @Test
    public void keepsReadTimePerChannelAndClearsUnread() {
        assertNull(ChatroomApplyNoticeHelper.INSTANCE.queryReadTime("s1").getValue());

        ChatroomApplyNoticeHelper.INSTANCE.updateReadTime("s1", 1500L);
        assertEquals(Long.valueOf(1500L), ChatroomApplyNoticeHelper.INSTANCE.queryReadTime("s1").getValue());
        assertNull(ChatroomApplyNoticeHelper.INSTANCE.queryReadTime("s2").getValue());

        ChatroomApplyNoticeHelper.INSTANCE.clearUnreadAndNotify("s1");
        assertEquals(1, notices.size());
        assertEquals("s1", notices.get(0).getServerId());
        assertEquals(Integer.valueOf(0), notices.get(0).getUnHandledCount());
    }

    interface Answer {
        Object answer(String name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            switch (m.getName()) {
                case "hashCode":
                    return System.identityHashCode(p);
                case "equals":
                    return p == a[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    Object result = answer.answer(m.getName());
                    if (result == null && m.getReturnType() == boolean.class) return false;
                    if (result == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class) return 0;
                    return result;
            }
        });
    }
}
