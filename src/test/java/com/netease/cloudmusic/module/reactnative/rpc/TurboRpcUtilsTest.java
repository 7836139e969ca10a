package com.netease.cloudmusic.module.reactnative.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JavaOnlyMap;
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A message from JS is read into a NativeRpcMessage; a number JSON cannot write (Infinity) stays
 * a double instead of failing the whole message.
 */
@RunWith(RobolectricTestRunner.class)
public class TurboRpcUtilsTest {

    @Test
    public void mapToMessageKeepsAnInfiniteNumber() throws Exception {
        JavaOnlyMap params = JavaOnlyMap.of("rate", Double.POSITIVE_INFINITY, "count", 3.0);
        NativeRpcMessage message = TurboRpcUtils.mapToMessage(
                JavaOnlyMap.of("module", "player", "method", "seek", "params", params));

        assertEquals("player", message.getModule());
        assertTrue(Double.isInfinite(message.getParams().getDouble("rate")));
        assertEquals(3, message.getParams().getInt("count"));
    }
}
