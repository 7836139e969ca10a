package com.netease.gl.service.runtime.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// android.util.LruCache needs Android's LinkedHashMap; the plain Application keeps the test
// independent of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LruCacheTest {

    // The cc video info cache keeps the most recently used entries up to its size.
    @Test
    public void theLeastRecentlyUsedEntryGoesFirst() {
        LruCache<String, String> cache = new LruCache<>("test_lru", 2);
        cache.put("a", "1");
        cache.put("b", "2");
        assertEquals("1", cache.get("a"));
        cache.put("c", "3");

        assertNull(cache.get("b"));
        assertEquals("1", cache.get("a"));
        assertEquals("3", cache.get("c"));
        assertEquals(2, cache.getCacheSize());
    }

    @Test
    public void nullKeysAndValuesAreDropped() {
        LruCache<String, String> cache = new LruCache<>("test_lru_null", 2);
        cache.put(null, "1");
        cache.put("a", null);
        assertEquals(0, cache.getCacheSize());
    }
}
