package com.netease.gl.service.rn.lynx.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.Test;

/** The video host's playback reports reach the page's script through the bridge, newest sample only. */
public class DanmakuBridgeTest {
    private final List<String> events = new ArrayList<>();
    private final List<String> replies = new ArrayList<>();
    private DanmakuObserver observer;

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
            return null;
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
}
