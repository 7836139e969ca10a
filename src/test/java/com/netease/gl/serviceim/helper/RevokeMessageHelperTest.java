package com.netease.gl.serviceim.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification;
import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceim.service.IMsgService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A revoke notice that arrives before or after its message: the message held locally is revoked,
 * its stored notice deleted and the revoke observers told who revoked it; the one not held is
 * reported to the no-local-message observers.
 */
@RunWith(RobolectricTestRunner.class)
public class RevokeMessageHelperTest {

    @After
    public void tearDown() {
        RevokeMessageHelper.release();
        RxJavaPlugins.reset();
    }

    @Test
    public void revokesTheHeldMessageAndReportsTheOneNotHeld() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        GodLikeMsgServiceObserve observe = new GodLikeMsgServiceObserve();
        List<RevokeMsgNotification> revokedNotices = new ArrayList<>();
        List<List<Pair<String, String>>> notHeld = new ArrayList<>();
        observe.observeRevokeMessage(revokedNotices::add, true);
        observe.observeNoLocalMessageRevoked(notHeld::add, true);

        IMMessage held = proxy(IMMessage.class, (name, args) -> {
            if (name.equals("getUuid")) return "u1";
            if (name.equals("getStatus")) return MsgStatusEnum.success;
            return null;
        });
        List<String> stored = new ArrayList<>();
        List<IMMessage> revoked = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        IMsgService msgService = proxy(IMsgService.class, (name, args) -> {
            switch (name) {
                case "insertRevokeMessage":
                    stored.add(((RevokeMessageEntity) args[0]).getUuid());
                    return null;
                case "queryGodLikeMessagesByUuidBlock":
                    return ((List<?>) args[0]).contains("u1") ? Collections.singletonList(held) : null;
                case "revokeMessageBlock":
                    revoked.add((IMMessage) args[0]);
                    return null;
                case "deleteRevokeMessage":
                    deleted.add((String) args[0]);
                    return null;
                case "getMsgServiceObserve":
                    return observe;
                default:
                    return null;
            }
        });
        Sdks.setServiceIMSdk(proxy(ServiceIMSdk.class, (name, args) -> name.equals("msgService") ? msgService : null));

        RevokeMessageHelper.addRevokeId("u1", "acc-1");
        RevokeMessageHelper.addRevokeId("u2", "acc-2", "srv-2");
        RevokeMessageHelper.tryRevoke();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, stored.size());
        assertEquals(Collections.singletonList(held), revoked);
        assertEquals(Collections.singletonList("u1"), deleted);
        assertEquals(1, revokedNotices.size());
        assertSame(held, revokedNotices.get(0).getMessage());
        assertEquals("acc-1", revokedNotices.get(0).getRevokeAccount());
        assertEquals(1, notHeld.size());
        assertEquals(1, notHeld.get(0).size());
        assertEquals("u2", notHeld.get(0).get(0).first);
        assertEquals("srv-2", notHeld.get(0).get(0).second);
    }

    interface Answer {
        Object answer(String name, Object[] args);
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
                    Object result = answer.answer(m.getName(), a);
                    if (result == null && m.getReturnType() == boolean.class) return false;
                    if (result == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class) return 0;
                    return result;
            }
        });
    }
}
