package com.netease.ps.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {

    private int completed;
    private int stopped;

    private TimeUtils.CountDownCtl countDown() {
        return new TimeUtils.CountDownCtl() {
            @Override
            public void onComplete() {
                completed++;
            }

            @Override
            public void onStopped() {
                stopped++;
            }

            @Override
            public void onTick() {
            }
        };
    }

    @Test
    public void countsDownPausesAndCompletesOnce() {
        TimeUtils.CountDownCtl ctl = countDown().start(3000, 1000);
        assertTrue(ctl.isCounting());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(2000, ctl.getRemainingTime());

        ctl.pause();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals("paused time does not count", 2000, ctl.getRemainingTime());

        ctl.resume();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(ctl.isCounting());
        assertEquals(1, completed);
        ctl.stop();
        assertEquals("stop after the end reports nothing", 0, stopped);
    }

    @Test
    public void stopEndsItEarly() {
        TimeUtils.CountDownCtl ctl = countDown().start(3000, 1000);
        ctl.stop();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(1, stopped);
        assertEquals(0, completed);
    }

    @Test
    public void waitTillPollsUntilDoneOrGivesUp() {
        final int[] polls = {0};
        final int[] results = {0, 0};
        new TimeUtils.WaitTill(100, 1000) {
            @Override
            public boolean checkIfDone() {
                return ++polls[0] == 3;
            }

            @Override
            public void onDone() {
                results[0]++;
            }
        };
        new TimeUtils.WaitTill(100, 1000) {
            @Override
            public boolean checkIfDone() {
                return false;
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onCancel() {
                results[1]++;
            }
        };
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(3, polls[0]);
        assertEquals("done once", 1, results[0]);
        assertEquals("given up once", 1, results[1]);
    }
}
