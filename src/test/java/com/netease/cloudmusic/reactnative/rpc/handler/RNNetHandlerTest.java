package com.netease.cloudmusic.reactnative.rpc.handler;

import static org.junit.Assert.assertTrue;

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult;
import com.netease.cloudmusic.core.rpc.webcontainer.base.IWebContainer;
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType;
import com.netease.cloudmusic.reactnative.dependency.RNEnvServiceDefault;
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher;
import com.netease.cloudmusic.reactnative.service.RNEnvService;
import com.netease.cloudmusic.reactnative.service.RNNetworkService;
import com.netease.cloudmusic.reactnative.service.RNServiceCenter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The RN "net.nativeRequest" rpc: what JS asks for is what the app's network service is given.
 */
@RunWith(RobolectricTestRunner.class)
public class RNNetHandlerTest {

    @Test
    public void postDataFromJsReachesNetworkService() throws Exception {
        List<Map<String, String>> maps = new CopyOnWriteArrayList<>();
        CountDownLatch requested = new CountDownLatch(1);
        RNServiceCenter.Companion.put(RNEnvService.class, new RNEnvServiceDefault());
        RNServiceCenter.Companion.put(RNNetworkService.class, (RNNetworkService) (url, first, second, body) -> {
            maps.add(first);
            maps.add(second);
            requested.countDown();
            return null;
        });
        RNJSBridgeDispatcher dispatcher = new RNJSBridgeDispatcher(new IWebContainer() {
            @Override
            public WebType getWebType() {
                return WebType.RN;
            }

            @Override
            public void callbackWithAction(int action, NativeRpcResult result) {
            }
        });

        dispatcher.dispatchMessage(NativeRpcMessage.parse("{\"module\":\"net\",\"method\":\"nativeRequest\","
                + "\"params\":{\"method\":\"POST\",\"path\":\"https://example.com/api/save\",\"data\":{\"id\":\"42\"}},"
                + "\"_meta\":{\"seq\":1}}"));

        assertTrue("no request reached the network service", requested.await(5, TimeUnit.SECONDS));
        assertTrue("data not sent: " + maps, maps.stream().anyMatch(m -> m != null && "42".equals(m.get("id"))));
    }
}
