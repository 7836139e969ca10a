package com.netease.gl.servicefeed.feed.repo.danmaku;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The client-side limit on danmaku sends (DanmakuRepo.fetch): one attempt in flight per account, six
 * successful sends a minute, failures free.
 */
public class DanmakuSendRateLimiterTest {

    private long now = 0;

    @Test
    public void limitsSendsPerAccountAndWindow() {
        DanmakuSendRateLimiter limiter = new DanmakuSendRateLimiter(() -> now);

        DanmakuSendRateLimiter.Permit first = limiter.tryAcquire("u1");
        assertNotNull(first);
        assertNull("a second attempt while one is in flight", limiter.tryAcquire("u1"));
        assertNotNull("another account is not held back", limiter.tryAcquire("u2"));
        limiter.release(first, false);

        for (int i = 0; i < 6; i++) {
            now += 1000;
            limiter.release(limiter.tryAcquire("u1"), true);
        }
        assertNull("seventh send inside the minute", limiter.tryAcquire("u1"));

        now = 1000 + 60_000;
        assertNotNull("the oldest send left the window", limiter.tryAcquire("u1"));
        assertNull(limiter.tryAcquire(" "));
    }
}
