package com.netease.urs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** One-pass login: results that arrive on a background thread reach the caller on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginManagerTest {

    @Test
    public void resultFromBackgroundThreadRunsOnMainThread() throws Exception {
        final PhoneLoginManager manager = new PhoneLoginManager(null, null, "business");
        final AtomicBoolean ran = new AtomicBoolean();
        Thread worker = new Thread(() -> manager.runOnMainThread(() -> ran.set(true)));
        worker.start();
        worker.join();

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
    }
}
