package com.netease.gl.glbase.util.rxjava;

import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

/** An error that comes after its subscriber is gone is logged, not handed to the thread to crash it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GodlikeRxPluginsTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void lateErrorDoesNotReachTheThread() {
        AtomicReference<Throwable> uncaught = new AtomicReference<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.set(e));
        try {
            GodlikeRxPlugins.init();
            Observable.<Integer>create(emitter -> {
                emitter.onComplete();
                emitter.onError(new IOException("late"));
            }).subscribe(value -> { }, error -> { });
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
        assertNull(uncaught.get());
    }
}
