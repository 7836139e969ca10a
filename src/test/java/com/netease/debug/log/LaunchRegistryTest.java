package com.netease.debug.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The launch registry behind the full-log upload: a launch that never ended is closed and queued again on the next
 * start, an upload is given up after its third failure, and records past their age are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class LaunchRegistryTest {

    private static LaunchRecord record(String id, UploadStatus status, long createdAt) {
        return new LaunchRecord(id, "u1", 1L, 0L, null, status, 0, null, createdAt);
    }

    private static LaunchRecord find(String id) {
        for (LaunchRecord r : LaunchRegistry.INSTANCE.findRecords("u1", "2026")) {
            if (r.getLaunchId().equals(id)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void unfinishedLaunchIsRecoveredAndUploadGivenUpAfterThreeFailures() {
        LaunchRegistry registry = LaunchRegistry.INSTANCE;
        long now = System.currentTimeMillis();
        registry.createRecord(record("20261217_101500_a", UploadStatus.FAILED, now));
        assertEquals("101500", registry.getCurrentStartTime());

        registry.createRecord(record("20261217_111500_b", UploadStatus.PENDING, now));
        LaunchRecord crashed = find("20261217_101500_a");
        assertNotEquals(0L, crashed.getEndTime());
        assertEquals(UploadStatus.PENDING, crashed.getUploadStatus());
        assertEquals("20261217_111500_b", registry.getCurrentLaunchId());

        for (int i = 0; i < 3; i++) {
            registry.incrementRetryCount("20261217_101500_a");
        }
        assertEquals(UploadStatus.ABANDONED, find("20261217_101500_a").getUploadStatus());
        // the application's own start has put its launch in too
        List<String> pending = new java.util.ArrayList<>();
        for (LaunchRecord r : registry.getPendingRecords()) {
            pending.add(r.getLaunchId());
        }
        assertTrue(pending.contains("20261217_111500_b"));
        assertFalse(pending.contains("20261217_101500_a"));

        registry.createRecord(record("20261201_090000_c", UploadStatus.PENDING, now - 8L * 24 * 3600 * 1000));
        registry.cleanExpiredRecords(7);
        assertEquals(null, find("20261201_090000_c"));
        assertTrue(find("20261217_111500_b") != null);
    }
}
