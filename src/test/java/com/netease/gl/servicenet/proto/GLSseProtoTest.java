package com.netease.gl.servicenet.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.service.sdk.base.IChannelGetterHelper;
import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.ServiceNetSdk;
import com.netease.gl.servicenet.Sdks;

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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * An event-stream request: the proto signs the request for the user and gives its url and headers, and the
 * stream opened with them (as SseManager opens it) reads the server's events.
 */
@RunWith(RobolectricTestRunner.class)
public class GLSseProtoTest {
    private MockWebServer server;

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
        Sdks.Companion.setServiceNetSdk((ServiceNetSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceNetSdk.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null));
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSignedStreamRequestReadsTheServersEvents() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/event-stream")
                .setBody("data: hello\n\n"));
        String base = server.url("/").toString();
        GLSseProto proto = new GLSseProto() {
            @Override
            public String host() {
                return base.substring(0, base.length() - 1);
            }

            @Override
            public String api() {
                return "/chat";
            }
        };
        GLAuth.Authed authed = new GLAuth.Authed.Builder().setUid("u1").setToken("t1").build();

        GLClient.Req signed = proto.signRequest(authed);
        Request request = new Request.Builder().url(proto.url(signed)).headers(proto.headers(signed).build())
                .post(new FormBody.Builder().add("q", "hi").build()).build();
        CountDownLatch got = new CountDownLatch(1);
        AtomicReference<String> data = new AtomicReference<>();
        EventSources.createFactory(new OkHttpClient()).newEventSource(request, new EventSourceListener() {
            @Override
            public void onEvent(EventSource source, String id, String type, String event) {
                data.set(event);
                got.countDown();
            }
        });

        assertTrue(got.await(10, TimeUnit.SECONDS));
        assertEquals("hello", data.get());
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/chat", recorded.getPath());
        assertEquals("q=hi", recorded.getBody().readUtf8());
    }
}
