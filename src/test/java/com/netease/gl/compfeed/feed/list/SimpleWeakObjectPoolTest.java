package com.netease.gl.compfeed.feed.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleWeakObjectPoolTest {

    @Test
    public void handsBackThePooledObjectsLastFirstUntilEmpty() {
        SimpleWeakObjectPool<Object> pool = new SimpleWeakObjectPool<>(2);
        Object first = new Object();
        Object second = new Object();
        assertTrue(pool.put(first));
        assertTrue(pool.put(second));
        assertEquals(2, pool.size());

        assertSame(second, pool.get());
        assertSame(first, pool.get());
        assertNull(pool.get());
        assertEquals(0, pool.size());
    }

    @Test
    public void refusesObjectsBeyondItsSizeAndNull() {
        SimpleWeakObjectPool<Object> pool = new SimpleWeakObjectPool<>(1);
        Object kept = new Object();
        assertFalse(pool.put(null));
        assertTrue(pool.put(kept));
        assertFalse(pool.put(new Object()));
        assertEquals(1, pool.size());
        assertSame(kept, pool.getPool()[0].get());
    }
}
