package com.netease.gl.badger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** Launcher badge of the app: the counts of all open badge sessions are summed and sent to the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlBadgeSessionsGlobalTest {

    @Test
    public void badgeShowsTheSumOfAllSessionsWhenOnlyOneChanged() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        ComponentName main = new ComponentName(context.getPackageName(), "Main");
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        BadgePool.INSTANCE.acquire(context, false);

        BadgeSession.open(1, context).setCount(2);
        BadgeSession other = BadgeSession.open(2, context).setCount(3);
        assertEquals(5, applyAndReadBadge(context));

        other.setCount(4);
        assertEquals(6, applyAndReadBadge(context));
        BadgeSession.finish(null);
    }

    private static int applyAndReadBadge(Application context) throws InterruptedException {
        BadgeSession.applyBadge();
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertEquals(true, done.await(10, TimeUnit.SECONDS));
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        return sent.get(sent.size() - 1).getIntExtra("notificationNum", -1);
    }
}
