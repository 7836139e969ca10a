package com.netease.epay.sdk.pay.mmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A JSON null, in an object or in an array, is read as a null entry and parsing goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsonUtilTest {

    @Test
    public void aNullValueInAnObjectIsReadAndTheNextKeyFollows() throws Exception {
        Map map = MsonUtil.handleMap(null, new JsonReader(new StringReader("{\"a\":null,\"b\":\"x\"}")));
        assertTrue(map.containsKey("a"));
        assertNull(map.get("a"));
        assertEquals("x", map.get("b"));
    }

    @Test
    public void aNullElementInAnArrayIsReadOnce() throws Exception {
        // Read on a daemon thread, so a reader stuck on the null fails the test instead of hanging it.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        Future<Collection> read = executor.submit(
                () -> MsonUtil.handleArray(null, new JsonReader(new StringReader("[null,\"x\"]"))));
        Collection list = read.get(5, TimeUnit.SECONDS);
        assertEquals(2, list.size());
        assertEquals("x", new ArrayList(list).get(1));
    }
}
