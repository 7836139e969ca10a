package com.netease.mkey.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * The key's migration progress dialog (MKeyRequestHelper.migrateV2): once the migration ends it
 * stays at least three seconds in all, then closes a second later and tells its listener once.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeProgressDialogTest {

    @Test
    public void itStaysItsLeastTimeThenClosesAndTellsTheListenerOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeProgressDialog dialog = new UpgradeProgressDialog();
        dialog.show(activity.getSupportFragmentManager(), "migrate");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.getView());

        AtomicInteger completed = new AtomicInteger();
        dialog.scheduledDismiss(false, completed::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotNull("still shown within its least time",
                activity.getSupportFragmentManager().findFragmentByTag("migrate"));
        assertEquals(0, completed.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("migrate"));
        assertEquals(1, completed.get());
    }
}
