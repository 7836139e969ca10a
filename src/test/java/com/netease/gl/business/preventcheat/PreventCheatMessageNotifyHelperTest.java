package com.netease.gl.business.preventcheat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The batch of anti-fraud tip messages, of which the latest is notified. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreventCheatMessageNotifyHelperTest {

    @Test
    public void aBatchWithSharedTimesGivesTheLatestMessage() {
        // 32 messages that arrived at two moments, several sharing each time
        List<IMMessage> batch = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            long time = 1000L + i % 2;
            batch.add((IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(),
                    new Class[]{IMMessage.class}, (p, m, a) -> m.getName().equals("getTime") ? time : null));
        }
        PreventCheatMessageNotifyHelper helper = new PreventCheatMessageNotifyHelper();

        assertEquals(1001L, helper.process(batch).getTime());
        helper.release();
    }
}
