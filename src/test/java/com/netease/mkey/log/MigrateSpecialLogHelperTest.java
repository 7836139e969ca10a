package com.netease.mkey.log;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The key's tracking events: an event that cannot be built is dropped, never thrown at the screen
 * that logs it.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrateSpecialLogHelperTest {

    @Test
    public void adEventsFromAContextWithNoPageAreDroppedNotThrown() {
        Application app = RuntimeEnvironment.getApplication();
        MigrateSpecialLogHelper.expMkeyAdPlace(app, "3", "https://example.com/ad", "Ad", true);
        MigrateSpecialLogHelper.clkMkeyAdPlace(app, "3", "https://example.com/ad", "Ad", true);
    }
}
