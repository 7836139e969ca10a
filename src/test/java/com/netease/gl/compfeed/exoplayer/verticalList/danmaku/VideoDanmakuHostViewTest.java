package com.netease.gl.compfeed.exoplayer.verticalList.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.danmaku.DanmakuDataChange;
import app.danmaku.DanmakuMenuRequest;
import app.danmaku.DanmakuObserver;
import app.danmaku.DanmakuPlayback;
import app.danmaku.DanmakuShowHandle;
import app.danmaku.DanmakuState;
import callback.ValueCallback2;
import kotlin.jvm.functions.Function1;

/**
 * The video page's danmaku host reports its feed's state to the renderer's observer once shown, and
 * playback samples while visible, one "progress" sample per 250 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDanmakuHostViewTest {

    static class Recorder implements DanmakuObserver {
        final List<String> reasons = new ArrayList<>();
        DanmakuState state;
        final List<String> playbackReasons = new ArrayList<>();
        final List<Long> positions = new ArrayList<>();

        @Override
        public ValueCallback2<DanmakuDataChange> getCallback() {
            return null;
        }

        @Override
        public Function1<DanmakuMenuRequest, DanmakuShowHandle> menuFactory() {
            return null;
        }

        @Override
        public void onStateChanged(String reason, DanmakuState state) {
            reasons.add(reason);
            this.state = state;
        }

        @Override
        public void onRejected(String type, String contentId, String reason, DanmakuPlayback playback) {
            playbackReasons.add(reason);
            positions.add(playback.getPositionMs());
        }

        @Override
        public void release() {
        }
    }

    @Test
    public void aShownHostReportsItsFeedAndThrottlesProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        VideoDanmakuHostView host = new VideoDanmakuHostView(activity);
        activity.setContentView(host);
        host.layout(0, 0, 300, 400);
        host.updateFeed("f1", new DanmakuSettings(true, 0.8f, "normal", 3, 2, 16, false),
                1000L, 60000L, "playing", 1f, null, null, null);
        Recorder observer = new Recorder();
        host.setObserver(observer);

        // hidden: playback is kept but not sent
        host.reportProgress(1500L, 60000L, "playing", 1f, "seek");
        assertTrue(observer.playbackReasons.isEmpty());

        host.setHostVisible(true);
        assertEquals(View.VISIBLE, host.getVisibility());
        assertEquals("visible", observer.reasons.get(observer.reasons.size() - 1));
        assertEquals("f1", observer.state.getContentId());
        assertTrue(observer.state.getVisible());
        assertEquals(1500L, observer.state.getPlayback().getPositionMs());

        host.reportProgress(2000L, 60000L, "playing", 1f, "progress");
        host.reportProgress(2100L, 60000L, "playing", 1f, "progress");
        host.reportProgress(5000L, 60000L, "playing", 1f, "seek");
        assertEquals(List.of("progress", "seek"), observer.playbackReasons);
        assertEquals(List.of(2000L, 5000L), observer.positions);
    }
}
