package com.netease.gl.compfeed.exoplayer.core.stall;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class VideoStallDetectorTest {

    @Test
    public void aStallStillGoingPastTheLimitIsReportedAtTheNextSample() {
        List<VideoStallEvent> warnings = new ArrayList<>();
        VideoStallDetector detector = new VideoStallDetector(event -> {
            warnings.add(event);
            return Unit.INSTANCE;
        });
        detector.applyRule(new VideoStallRules.Rule(3, 5_000L));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        detector.start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));

        assertEquals(Integer.valueOf(1000), detector.nextCheckDelay());
        assertEquals(1, warnings.size());
        assertEquals(VideoStallReason.BUFFERING_DURATION, warnings.get(0).getReason());
        assertEquals(6_000L, warnings.get(0).getBufferingDurationMs());
    }
}
