package com.netease.gl.servicenet.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.service.sdk.base.IChannelGetterHelper;
import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.ServiceNetSdk;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.GLProtoExecutor.Callback;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A proto runs through GLProtoExecutor and GLClient against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class GLProtoExecutorTest {
    private MockWebServer server;
    private GLProtoExecutor executor;

    /** Posts a name to the local server and keeps the answer as it came. */
    static class EchoProto extends GLUrlProto {
        final String url;
        final boolean unpack;
        JsonObject response;

        EchoProto(String url, boolean unpack) {
            this.url = url;
            this.unpack = unpack;
        }

        @Override
        public String url() {
            return url;
        }

        @Override
        public int method() {
            return GLClient.Req.METHOD_POST;
        }

        @Override
        public boolean autoUnpack() {
            return unpack;
        }

        @Override
        public void packParams(JsonObject object) {
            object.addProperty("name", "gl");
        }

        @Override
        public void unpackResults(JsonObject object) {
            response = object;
        }
    }

    @Before
    public void setUp() throws Exception {
        // what BaseApplication does at the start
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        YXFBuildInfo.init(RuntimeEnvironment.getApplication());
        YXFDeviceInfo.getDeviceId(RuntimeEnvironment.getApplication());
        IChannelGetterHelper channel = (IChannelGetterHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IChannelGetterHelper.class}, (p, m, a) -> m.getName().equals("getChannel") ? "test" : null);
        Sdks.Companion.setServiceBaseSdk((ServiceBaseSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceBaseSdk.class}, (p, m, a) -> m.getName().equals("channelGetterHelper") ? channel : null));
        Sdks.Companion.setServiceNetSdk(new ServiceNetSdk() {
            @Override
            public String lastSquareId() {
                return "square-1";
            }

            @Override
            public boolean isEnableLocalDnsIpv6() {
                return false;
            }

            @Override
            public boolean isEnableHttpDnsIpv6() {
                return false;
            }
        });
        server = new MockWebServer();
        server.start();
        executor = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void packsParamsAndReadsTheResponse() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"id\":7}}"));

        EchoProto proto = executor.executeSynchronous(new EchoProto(server.url("/echo").toString(), false));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/echo", request.getPath());
        assertEquals("gl", JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject().get("name").getAsString());
        assertNotNull(proto.response);
        assertEquals(7, proto.response.getAsJsonObject("data").get("id").getAsInt());
    }

    @Test
    public void httpErrorAndBadJsonBecomeCommErrors() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setBody("not json {"));

        GLProtoResult http = executor.executeSynchronous(new EchoProto(server.url("/a").toString(), true)).getResult();
        GLProtoResult json = executor.executeSynchronous(new EchoProto(server.url("/b").toString(), true)).getResult();

        assertFalse(http.isSuccess());
        assertTrue(http.isHttpNotOK());
        assertEquals(GLCommError.Reason.json, json.getCommError().getReason());
        assertEquals(GLProtoResult.CODE_UNKNOWN, json.getCode());
    }

    @Test
    public void theLiveDataPathRunsTheRequestAndCallsBackWithTheProto() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"id\":8}}"));
        CountDownLatch called = new CountDownLatch(1);
        AtomicReference<EchoProto> back = new AtomicReference<>();

        executor.execute(new EchoProto(server.url("/live").toString(), false), new Callback<EchoProto>() {
            @Override
            public void onPostExecute(EchoProto proto) {
                back.set(proto);
                called.countDown();
            }
        });
        // nothing observes the LiveData: the executor's own observer on the main thread starts it
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(called.await(10, TimeUnit.SECONDS));
        assertEquals("/live", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(8, back.get().response.getAsJsonObject("data").get("id").getAsInt());
    }
}
