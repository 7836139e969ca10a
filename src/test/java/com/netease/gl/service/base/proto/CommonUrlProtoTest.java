package com.netease.gl.service.base.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.service.sdk.base.IChannelGetterHelper;
import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.ServiceNetSdk;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.GLProtoExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A link's or image's url is checked before it shows (chat channel icons, grid images): the url goes as a HEAD
 * request through the program's executor, and only an answer of 200 counts as available.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUrlProtoTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void headOfTheUrlTellsWhetherItIsAvailable() throws Exception {
        AppProfile.context = RuntimeEnvironment.getApplication();
        YXFBuildInfo.init(RuntimeEnvironment.getApplication());
        YXFDeviceInfo.getDeviceId(RuntimeEnvironment.getApplication());
        IChannelGetterHelper channel = (IChannelGetterHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IChannelGetterHelper.class}, (p, m, a) -> m.getName().equals("getChannel") ? "test" : null);
        Sdks.Companion.setServiceBaseSdk((ServiceBaseSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceBaseSdk.class}, (p, m, a) -> m.getName().equals("channelGetterHelper") ? channel : null));
        Sdks.Companion.setServiceNetSdk((ServiceNetSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceNetSdk.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null));
        server.enqueue(new MockResponse().setResponseCode(200));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        GLProtoExecutor executor = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null);

        assertTrue(executor.rxHead(new CommonUrlProto(server.url("/icon.png").toString(), false)).blockingFirst());
        assertEquals("HEAD", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
        assertFalse(executor.rxHead(new CommonUrlProto(server.url("/gone.png").toString(), false)).blockingFirst());
        assertEquals("/gone.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }
}
