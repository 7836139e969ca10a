package com.netease.gl.compfeed.theater.adapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theater list's preview players: at most maxSize play at once, a returned player is reused, and
 * after releaseAll none is handed out.
 */
@RunWith(RobolectricTestRunner.class)
public class TheaterPreviewPlayerPoolTest {

    @Test
    public void playersAreCappedReusedAndGoneAfterReleaseAll() {
        TheaterPreviewPlayerPool pool = new TheaterPreviewPlayerPool(RuntimeEnvironment.getApplication(), 2);
        ExoPlayer first = pool.acquire();
        assertNotNull(first);
        assertNotNull(pool.acquire());
        assertNull(pool.acquire());

        pool.release(first);
        assertSame(first, pool.acquire());

        pool.releaseAll();
        assertNull(pool.acquire());
    }
}
