package com.netease.gl.servicenet.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The executors GLApplication hands to the app: work runs off the main thread, results come back on it.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultExecutorsTest {

    @Test
    public void ioRunsOffTheMainThreadAndMainThreadPostsToTheMainLooper() throws Exception {
        DefaultExecutors executors = DefaultExecutors.getInstance();
        AtomicReference<Thread> network = new AtomicReference<>();
        AtomicReference<Thread> disk = new AtomicReference<>();
        AtomicReference<Thread> computation = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(3);
        executors.networkIO().execute(() -> { network.set(Thread.currentThread()); done.countDown(); });
        executors.diskIO().execute(() -> { disk.set(Thread.currentThread()); done.countDown(); });
        MinorExecutors.getComputation().execute(() -> { computation.set(Thread.currentThread()); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread main = Looper.getMainLooper().getThread();
        assertNotEquals(main, network.get());
        assertNotEquals(main, disk.get());
        assertNotEquals(main, computation.get());

        AtomicReference<Thread> posted = new AtomicReference<>();
        executors.mainThread().execute(() -> posted.set(Thread.currentThread()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main, posted.get());
    }
}
