package com.netease.gl.servicewallet.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.IBuildConfigHelper;
import com.netease.gl.service.sdk.base.IChannelGetterHelper;
import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.ServiceNetSdk;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.GetEcardPublicKeyProto;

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
 * The recharge cashier's public-key request (RechargeRepoImp.getEcardPublicKey, as RechargePayActivity asks
 * for it): the proto goes through the program's executor to the recharge host, here a local server, and its
 * answer comes back as a GLResult, on the LiveData and on the Observable form.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeRepoEcardKeyTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        AppProfile.context = RuntimeEnvironment.getApplication();
        YXFBuildInfo.init(RuntimeEnvironment.getApplication());
        YXFDeviceInfo.getDeviceId(RuntimeEnvironment.getApplication());
        IChannelGetterHelper channel = proxy(IChannelGetterHelper.class, (p, m, a) -> m.getName().equals("getChannel") ? "test" : null);
        IBuildConfigHelper config = proxy(IBuildConfigHelper.class, (p, m, a) -> m.getName().equals("isTest") ? Boolean.FALSE : null);
        Sdks.Companion.setServiceBaseSdk(proxy(ServiceBaseSdk.class, (p, m, a) ->
                m.getName().equals("channelGetterHelper") ? channel : m.getName().equals("buildConfigHelper") ? config : null));
        Sdks.Companion.setServiceNetSdk(proxy(ServiceNetSdk.class, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null));
        server = new MockWebServer();
        server.start();
        // the program's hot-fix hook points the api url (host + level + api) at this machine
        GLClient.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:117071");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return server.url("/" + args[0] + args[2] + args[1]).toString();
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        GLClient.changeQuickRedirect = null;
        server.shutdown();
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 250 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void theKeyComesBackAsAResultOnBothForms() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":200}"));
        server.enqueue(new MockResponse().setBody("{\"\":" + GetEcardPublicKeyProto.CODE_PUBLIC_KEY_RESET + "}"));
        GLProtoExecutor executor = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null);
        RechargeRepoImp repo = new RechargeRepoImp(
                new UserRepoImp(RuntimeEnvironment.getApplication(), null, executor, "u1", null), null);

        GLResult<String> key = await(repo.getEcardPublicKey());
        assertEquals("/ecard.service.example", server.takeRequest().getPath());
        assertTrue(key.isSuccess());
        assertEquals("200", key.getSpecific());

        GLResult<String> reset = repo.getEcardPublicKeyObservable().blockingFirst();
        assertEquals(GetEcardPublicKeyProto.CODE_PUBLIC_KEY_RESET, reset.getResult().getCode());
        assertEquals(2, server.getRequestCount());
    }
}
