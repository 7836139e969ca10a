package com.netease.gl.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.util.EventbusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A time change refreshes the recent contacts at once, and once more when the welcome screen resumes. */
@RunWith(RobolectricTestRunner.class)
public class TimeChangeReceiverTest {

    public static class Listener {
        int refreshes;

        @Subscribe
        public void onEvent(RecentContactRefreshEvent event) {
            refreshes++;
        }
    }

    @Test
    public void refreshesOnChangeAndOnceOnTheNextResume() {
        Listener listener = new Listener();
        EventbusUtil.register(listener);
        try {
            TimeChangeReceiver receiver = new TimeChangeReceiver();
            receiver.onActivityResume();
            assertEquals(0, listener.refreshes);

            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIME_CHANGED));
            assertEquals(1, listener.refreshes);
            receiver.onActivityResume();
            receiver.onActivityResume();
            assertEquals(2, listener.refreshes);
        } finally {
            EventbusUtil.unregister(listener);
        }
    }
}
