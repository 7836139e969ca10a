package com.netease.gl.coreim.socket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.socket.model.ChatEntity;
import com.netease.gl.coreim.socket.model.ChatStringEntity;
import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceim.service.IMsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A custom notification pushed over the chat socket reaches the custom-notification observers
 * with its content and time; the same message arriving again for the same receiver is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationParserTest {

    @Test
    public void deliversEachSocketNotificationOnce() {
        GodLikeMsgServiceObserve observe = new GodLikeMsgServiceObserve();
        List<CustomNotification> received = new ArrayList<>();
        observe.observeCustomNotification(received::add, true);
        IMsgService msgService = proxy(IMsgService.class, name -> name.equals("getMsgServiceObserve") ? observe : null);
        Sdks.setServiceIMSdk(proxy(ServiceIMSdk.class, name -> name.equals("msgService") ? msgService : null));

        CustomNotificationParser parser = new CustomNotificationParser();
        parser.onParse(entity("cn-1", "me", "hello", 1000L));
        parser.onParse(entity("cn-1", "me", "hello", 1000L));
        parser.onParse(entity("cn-2", "me", "again", 2000L));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals("hello", received.get(0).getContent());
        assertEquals(1000L, received.get(0).getTime());
        assertEquals("again", received.get(1).getContent());
        assertEquals(2000L, received.get(1).getTime());
    }

    private static ChatEntity entity(String id, String uid, String content, long time) {
        ChatStringEntity entity = new ChatStringEntity();
        entity.id = id;
        entity.contentType = ""; // the custom-notification content type is a hidden string ("")
        entity.content = content;
        entity.msgTime = time;
        entity.receiver = new ChatEntity.Receiver();
        entity.receiver.uid = uid;
        return entity;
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
