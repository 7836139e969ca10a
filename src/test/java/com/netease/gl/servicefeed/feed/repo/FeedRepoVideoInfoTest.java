package com.netease.gl.servicefeed.feed.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.IChannelGetterHelper;
import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.ServiceNetSdk;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A video's play info (FeedRepoImp.loadVideoInfo, as the video players ask for it): fetched from the
 * video's info url, then answered from the cache without a second request.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRepoVideoInfoTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        AppProfile.context = RuntimeEnvironment.getApplication();
        YXFBuildInfo.init(RuntimeEnvironment.getApplication());
        YXFDeviceInfo.getDeviceId(RuntimeEnvironment.getApplication());
        IChannelGetterHelper channel = (IChannelGetterHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IChannelGetterHelper.class}, (p, m, a) -> m.getName().equals("getChannel") ? "test" : null);
        Sdks.Companion.setServiceBaseSdk((ServiceBaseSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceBaseSdk.class}, (p, m, a) -> m.getName().equals("channelGetterHelper") ? channel : null));
        Sdks.Companion.setServiceNetSdk((ServiceNetSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceNetSdk.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null));
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 250 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void theInfoIsFetchedOnceThenServedFromTheCache() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":0,\"width\":720,\"high_flv\":\"https://v.example/h.flv\"}"));
        GLProtoExecutor executor = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null);
        FeedRepoImp repo = new FeedRepoImp(
                new UserRepoImp(RuntimeEnvironment.getApplication(), null, executor, "u1", null), null);
        String url = server.url("/video/info").toString();

        GLResult<CCVideoInfo> first = await(repo.loadVideoInfo(url));
        assertEquals("/video/info", server.takeRequest().getPath());
        assertEquals(720, first.getSpecific().width);
        assertEquals("https://v.example/h.flv", first.getSpecific().highFlv);

        GLResult<CCVideoInfo> second = await(repo.loadVideoInfo(url));
        assertTrue(second.isSuccess());
        assertEquals(720, second.getSpecific().width);
        assertEquals(1, server.getRequestCount());
    }
}
