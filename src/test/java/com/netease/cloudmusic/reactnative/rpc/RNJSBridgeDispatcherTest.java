package com.netease.cloudmusic.reactnative.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult;
import com.netease.cloudmusic.core.rpc.webcontainer.base.IWebContainer;
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A message the bridge rejects is answered with its own seq, so the JS side's pending call is
 * matched and ends.
 */
@RunWith(RobolectricTestRunner.class)
public class RNJSBridgeDispatcherTest {

    @Test
    public void classMessageWithoutObjectIdIsRejectedWithItsOwnSeq() {
        final List<NativeRpcResult> results = new ArrayList<>();
        RNJSBridgeDispatcher dispatcher = new RNJSBridgeDispatcher(new IWebContainer() {
            @Override
            public WebType getWebType() {
                return WebType.RN;
            }

            @Override
            public void callbackWithAction(int action, NativeRpcResult result) {
                results.add(result);
            }
        });

        assertNull(dispatcher.parseMessage("{\"class\":\"player\",\"method\":\"play\",\"seq\":7}"));
        assertEquals(1, results.size());
        assertEquals(7, results.get(0).getSeq());
    }
}
