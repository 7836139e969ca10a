package com.netease.gl.coreim.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.api.IConfigManager;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.servicenet.socket.GLWebSocketBase;

import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The chat socket's keep-alive: pings answered by pongs move the heartbeat to long mode and
 * lengthen it; pings left unanswered count as defeats, bring it back to the shortest beat, and
 * past five of them the socket reconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class GlChatSocketHandlerTest {

    @Test
    public void answeredPingsLengthenTheBeatAndLostOnesReconnect() throws Exception {
        AtomicInteger pings = new AtomicInteger();
        CountDownLatch reconnected = new CountDownLatch(1);
        GLWebSocketBase client = new GLWebSocketBase(URI.create("ws://127.0.0.1:1/chat"), Collections.emptyMap()) {
            @Override public void sendPing() { pings.incrementAndGet(); }
            @Override public void reconnect() { reconnected.countDown(); }
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        IConfigManager config = (IConfigManager) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IConfigManager.class}, (p, m, a) -> m.getName().equals("isLogined") ? Boolean.TRUE : null);
        Sdks.setServiceIMSdk((ServiceIMSdk) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceIMSdk.class}, (p, m, a) -> m.getName().equals("configManager") ? config : null));
        Sdks.setServiceBaseSdk((ServiceBaseSdk) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceBaseSdk.class}, (p, m, a) -> m.getName().equals("isAppOnForeground") ? Boolean.TRUE : null));

        HandlerThread thread = new HandlerThread("chat-socket");
        thread.start();
        GlChatSocketHandler handler = new GlChatSocketHandler(thread);
        handler.registerClient(client);
        PingPongHelper.resetCache();

        for (int i = 0; i < 4; i++) {
            Thread.sleep(2);
            handler.sendEmptyMessage(1); // ping
            handler.sendEmptyMessage(2); // pong
            handler.sendEmptyMessage(3); // check
            shadowOf(thread.getLooper()).idle();
        }
        assertEquals(4, pings.get());
        assertTrue(PingPongHelper.isLongPingPong());
        assertEquals(PingPongHelper.MinHeart + 5000, PingPongHelper.getCurHeart());

        for (int i = 0; i < 6; i++) {
            Thread.sleep(2);
            handler.sendEmptyMessage(1); // ping, no pong
            handler.sendEmptyMessage(3);
            shadowOf(thread.getLooper()).idle();
        }
        assertEquals(PingPongHelper.MinHeart, PingPongHelper.getCurHeart());
        assertTrue(reconnected.await(5, TimeUnit.SECONDS));
        thread.quit();
        PingPongHelper.resetCache();
    }
}
