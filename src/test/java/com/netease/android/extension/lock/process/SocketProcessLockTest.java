package com.netease.android.extension.lock.process;

import static org.junit.Assert.assertTrue;

import android.net.LocalServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.FutureTask;

/**
 * SocketProcessLock: a thread spinning for the lock leaves the owner free to release it. The socket is a
 * no-op here (LocalServerSocket's native bind fails on the JVM with "socket not created").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SocketProcessLockTest.ShadowLocalServerSocket.class)
public class SocketProcessLockTest {

    @Implements(LocalServerSocket.class)
    public static class ShadowLocalServerSocket {
        @Implementation
        protected void __constructor__(String name) {
        }

        @Implementation
        protected void close() {
        }
    }

    @Test
    public void releaseIsNotBlockedBySpinnerAndSpinnerThenGetsLock() throws Exception {
        SocketProcessLock lock = new SocketProcessLock("socket.process.lock.test");
        assertTrue(lock.tryLock());
        FutureTask<Boolean> spin = new FutureTask<>(() -> lock.spinLock(3000));
        Thread spinner = new Thread(spin);
        spinner.start();
        while (spinner.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(1);
        }

        long start = System.currentTimeMillis();
        lock.release();
        long waited = System.currentTimeMillis() - start;

        assertTrue("release waited " + waited + " ms for the spinner", waited < 1000);
        assertTrue("spinner did not get the released lock", spin.get());
    }
}
