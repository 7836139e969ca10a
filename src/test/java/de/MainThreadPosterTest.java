package de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainThreadPosterTest {

    @Test
    public void postRunsTheTaskOnTheMainThread() {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        MainThreadPoster.getInstance().post(() -> ranOn.set(Thread.currentThread()));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }

    @Test
    public void disposingBeforeItRunsCancelsTheTask() {
        boolean[] ran = {false};
        Disposable d = MainThreadPoster.get().post(() -> ran[0] = true);
        d.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ran[0]);
    }

    @Test
    public void observeOnDeliversOnTheMainThread() {
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        Observable.just(1).observeOn(MainThreadPoster.mainThread()).subscribe(v -> deliveredOn.set(Thread.currentThread()));
        assertEquals(null, deliveredOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deliveredOn.get() == Looper.getMainLooper().getThread());
    }
}
