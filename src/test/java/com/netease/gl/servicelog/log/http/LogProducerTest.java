package com.netease.gl.servicelog.log.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.servicelog.http.callback.LogActionProxy;
import com.netease.gl.servicelog.http.callback.LogExecutorProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The log writing job: LogProducer stores each event; with the user known a line waits for upload (status 0)
 * and every saveToUploadCount-th one starts the consumer; without the user it is parked (status -1).
 */
@RunWith(RobolectricTestRunner.class)
public class LogProducerTest {

    @Test
    public void linesWithAUserWaitForUploadAndWakeTheConsumerLinesWithoutAreParked() throws Exception {
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        List<String> inserted = new ArrayList<>();
        LogActionProxy action = (LogActionProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LogActionProxy.class}, (p, m, a) -> {
                    if (m.getName().equals("insertLog")) {
                        inserted.add(a[1] + " " + a[0]);
                    }
                    return null;
                });
        LogExecutorProxy executor = (LogExecutorProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LogExecutorProxy.class}, (p, m, a) -> {
                    ((Runnable) a[0]).run();
                    return null;
                });
        LogProducer producer = new LogProducer(action, executor, 2);
        AtomicInteger consumed = new AtomicInteger();
        JSONObject user = new JSONObject().put("uid", "u1");

        producer.produce(Collections.singletonMap("ev", "open"), user, "sid", consumed::incrementAndGet);
        assertEquals(0, consumed.get());
        producer.produce(Collections.singletonMap("ev", "close"), user, "sid", consumed::incrementAndGet);
        assertEquals(1, consumed.get());
        producer.produce(Collections.singletonMap("ev", "later"), null, "sid", consumed::incrementAndGet);
        assertEquals(1, consumed.get());

        assertEquals(3, inserted.size());
        // the packed lines' keys are hidden strings, so only their status is checked here
        assertTrue(inserted.get(0).startsWith("0 "));
        assertTrue(inserted.get(1).startsWith("0 "));
        JSONObject parked = new JSONObject(inserted.get(2).substring(3));
        assertTrue(inserted.get(2).startsWith("-1 "));
        assertEquals("later", parked.getString("ev"));
    }
}
