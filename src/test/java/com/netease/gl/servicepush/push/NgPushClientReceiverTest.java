package com.netease.gl.servicepush.push;

import static org.junit.Assert.assertEquals;

import com.netease.push.utils.NotifyMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push receiver reads a message's data from its pass-through JSON, or from ext for a native message without it. */
@RunWith(RobolectricTestRunner.class)
public class NgPushClientReceiverTest {

    private static NotifyMessage message(String passJson, String ext, boolean isNative) {
        return new NotifyMessage() {
            @Override
            public String getPassJsonString() {
                return passJson;
            }

            @Override
            public String getExt() {
                return ext;
            }

            @Override
            public boolean getNative() {
                return isNative;
            }
        };
    }

    @Test
    public void messageDataComesFromPassJsonElseFromExtOfANativeMessage() {
        NgPushClientReceiver receiver = new NgPushClientReceiver();
        assertEquals("{\"a\":1}", receiver.getMessageData(message("{\"a\":1}", "{\"b\":2}", true)));
        assertEquals("{\"b\":2}", receiver.getMessageData(message("", "{\"b\":2}", true)));
        assertEquals("", receiver.getMessageData(message("", "{\"b\":2}", false)));
    }
}
