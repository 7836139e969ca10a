package com.netease.gl.service.rn.lynx.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.danmaku.DanmakuCallback;
import app.danmaku.DanmakuMenuRequest;
import app.danmaku.DanmakuObserver;
import app.danmaku.DanmakuPlayback;
import app.danmaku.DanmakuRect;
import app.danmaku.DanmakuSession;
import app.danmaku.DanmakuSettings;
import app.danmaku.DanmakuShowHandle;
import app.danmaku.DanmakuState;
import app.danmaku.DanmakuViewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;

/** The video host's playback reports reach the page's script through the bridge, newest sample only. */
public class DanmakuBridgeTest {
    private final List<String> events = new ArrayList<>();
    private final List<String> replies = new ArrayList<>();
    private DanmakuObserver observer;
    private DanmakuShowHandle menuHandle;

    private final DanmakuSession host = new DanmakuSession() {
        @Override
        public DanmakuState getState() {
            return new DanmakuState("FEED", "feed-1", new DanmakuSettings(true, 1.0, "normal", 2, 3, 14.0, null),
                    playback(1000L), new DanmakuViewport(360.0, 640.0, new DanmakuRect(0.0, 0.0, 1.0, 1.0)),
                    true, null, null, null, null);
        }

        @Override
        public void setObserver(DanmakuObserver value) {
            observer = value;
        }

        @Override
        public DanmakuShowHandle requestShow(DanmakuMenuRequest request) {
            return menuHandle;
        }
    };

    private static DanmakuPlayback playback(long sampledAtMs) {
        return new DanmakuPlayback(5000L, 60000L, "playing", 1.0, sampledAtMs);
    }

    @Test
    public void hostPlaybackIsSentAndOlderSamplesAreDropped() {
        DanmakuBridge bridge = new DanmakuBridge(
                action -> { action.invoke(); return Unit.INSTANCE; },
                (delay, action) -> () -> Unit.INSTANCE,
                () -> 0L,
                action -> { action.invoke(); return Unit.INSTANCE; },
                (name, payload) -> { events.add(name); return Unit.INSTANCE; },
                (message, error) -> Unit.INSTANCE);

        bridge.attach("{}", host, reply -> { replies.add(reply); return Unit.INSTANCE; });
        assertTrue(replies.get(0), replies.get(0).contains("SUCCESS"));

        observer.onRejected("FEED", "feed-1", "progress", playback(2000L));
        observer.onRejected("FEED", "feed-1", "progress", playback(1500L));
        assertEquals(Collections.singletonList("onDanmakuPlaybackChanged"), events);
    }

    @Test
    public void releasingTheHostTellsThePageTheShownMenuClosed() {
        menuHandle = new DanmakuShowHandle() {
            @Override
            public void show(DanmakuCallback callback, Function0<Boolean> canShow) {
                callback.onShown();
            }

            @Override
            public void cancel(String reason) {
            }
        };
        DanmakuBridge bridge = new DanmakuBridge(
                action -> { action.invoke(); return Unit.INSTANCE; },
                (delay, action) -> () -> Unit.INSTANCE,
                () -> 0L,
                action -> { action.invoke(); return Unit.INSTANCE; },
                (name, payload) -> { events.add(name + " " + payload); return Unit.INSTANCE; },
                (message, error) -> Unit.INSTANCE);
        bridge.attach("{}", host, reply -> Unit.INSTANCE);
        bridge.showMenu("{\"type\":\"FEED\",\"contentId\":\"feed-1\",\"interactionId\":\"i-1\","
                        + "\"coordinateSpace\":\"lynx-local-normalized\",\"danmaku\":{\"danmakuId\":\"d-1\",\"content\":\"hi\","
                        + "\"timestampMs\":1000,\"liked\":false,\"likeCount\":0,\"isMine\":false},"
                        + "\"anchor\":{\"x\":0.1,\"y\":0.1,\"width\":0.2,\"height\":0.1}}",
                bridge.getMenuGuard(), 0L, reply -> { replies.add(reply); return Unit.INSTANCE; });
        assertTrue(replies.get(0), replies.get(0).contains("menuShown"));

        bridge.releaseCurrent();
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("onDanmakuMenuDismissed ") && events.get(0).contains("host_destroyed"));
    }
}
