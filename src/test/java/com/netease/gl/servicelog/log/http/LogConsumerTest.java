package com.netease.gl.servicelog.log.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonParser;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicelog.http.callback.LogActionProxy;
import com.netease.gl.servicelog.http.callback.LogExecutorProxy;
import com.netease.gl.servicelog.http.entity.LogEntityV2;
import com.netease.gl.servicelog.http.net.GLLogClient;
import com.netease.gl.servicelog.http.net.GLLogProto;
import com.netease.gl.servicelog.http.net.GLLogProtoExecutor;
import com.plugin.component.SdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The log upload job: LogConsumer takes the waiting lines, marks them as being uploaded, posts them with
 * GLLogProto through GLLogProtoExecutor and GLLogClient to a local server, and deletes them on 200 or puts them back to waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class LogConsumerTest {
    private MockWebServer server;
    private final List<String> calls = new ArrayList<>();
    private CountDownLatch settled;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Field instances = SdkManager.class.getDeclaredField("INSTANCES");
        instances.setAccessible(true);
        ((Map<Class<?>, Object>) instances.get(null)).put(ServiceLogSdk.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ServiceLogSdk.class}, (p, m, a) -> m.getName().equals("isDebug") ? false : null));
        // the app's activity manager, as GLActivityManager installs it
        Field manager = BaseActivityManager.class.getDeclaredField("baseInstances");
        manager.setAccessible(true);
        manager.set(null, new BaseActivityManager() {
        });
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private LogConsumer consumer() {
        LogActionProxy action = new LogActionProxy() {
            @Override
            public void insertLog(String info, int logType) {
            }

            @Override
            public List<LogEntityV2> findLog(int status, int limit) {
                calls.add("find " + status + " " + limit);
                LogEntityV2 a = new LogEntityV2("{\"e\":1}", 0);
                a.setId(11);
                LogEntityV2 b = new LogEntityV2("{\"e\":2}", 0);
                b.setId(12);
                return Arrays.asList(a, b);
            }

            @Override
            public void update(List<LogEntityV2> entityList) {
            }

            @Override
            public Integer setStatus(int status, List<Long> idList) {
                calls.add("status " + status + " " + idList);
                if (status == 0) {
                    settled.countDown();
                }
                return idList.size();
            }

            @Override
            public Integer queryCount() {
                return 0;
            }

            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public Integer deleteLog(List<Long> idList) {
                calls.add("delete " + idList);
                settled.countDown();
                return idList.size();
            }

            @Override
            public Integer deletePast(int pastDay) {
                return 0;
            }

            @Override
            public Observable<GLLogProto> uploadLog(List<String> infoList) {
                GLLogProto proto = new GLLogProto(infoList) {
                    @Override
                    public String url() {
                        return server.url("/log").toString();
                    }
                };
                // as LogHttpRepo.sendLogList hands it on
                return new GLLogProtoExecutor(new GLLogClient()).rxExecute(proto);
            }

            @Override
            public Integer checkoutStatus(int status, int id) {
                return 0;
            }

            @Override
            public MutableLiveData<Boolean> getAppConfigEntityLd() {
                return null;
            }

            @Override
            public AppConfigEntity getAppConfigEntity() {
                return null;
            }
        };
        LogExecutorProxy executor = new LogExecutorProxy() {
            @Override
            public void mainThreadIfNeed(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void io(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void consumeIo(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void productIo(Runnable runnable) {
                runnable.run();
            }
        };
        return new LogConsumer(action, executor, 50, 60_000L);
    }

    @Test
    public void uploadedLinesAreDeletedOn200AndPutBackOtherwise() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200));
        server.enqueue(new MockResponse().setResponseCode(500));

        settled = new CountDownLatch(1);
        consumer().consume();
        assertTrue(settled.await(10, TimeUnit.SECONDS));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals(JsonParser.parseString("[{\"e\":1},{\"e\":2}]"), JsonParser.parseString(request.getBody().readUtf8()));
        assertEquals(Arrays.asList("find 0 50", "status 1 [11, 12]", "delete [11, 12]"), calls);

        calls.clear();
        settled = new CountDownLatch(1);
        consumer().consume();
        assertTrue(settled.await(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("find 0 50", "status 1 [11, 12]", "status 0 [11, 12]"), calls);
    }
}
