package com.netease.epay.brick.rcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A crash on any thread reaches the configured disposer, with the SDK's own frames as its care
 * list, and still reaches the handler that was installed before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuntimeCollectManagerTest {

    @Test
    public void crashIsDisposedThenPassedToPreviousHandler() {
        List<Throwable> previous = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = (t, e) -> previous.add(e);
        Thread.setDefaultUncaughtExceptionHandler(before);
        List<String> contents = new ArrayList<>();
        DefaultDisposer disposer = new DefaultDisposer() {
            @Override
            public void dispose(String content, Object extraInfo) {
                contents.add(content);
            }
        };
        RuntimeCollectManager.getInst().init(DefaultConfig.Builder.create()
                .enableBlockCheck(false).javaDisposer(disposer).build());
        RuntimeCollectManager.getInst().enter(RuntimeEnvironment.getApplication());

        RuntimeException crash = new RuntimeException("boom");
        crash.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("com.netease.epay.sdk.Pay", "go", "Pay.java", 7),
                new StackTraceElement("android.os.Looper", "loop", "Looper.java", 1)});
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(1, contents.size());
        assertTrue(contents.get(0).contains("boom"));
        assertEquals(1, disposer.foundCareList.size());
        assertTrue(disposer.foundCareList.get(0).contains("com.netease.epay.sdk.Pay.go"));
        assertSame(crash, previous.get(0));

        RuntimeCollectManager.getInst().exit();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }
}
