package com.netease.mkey.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The key's alarm store that the event alarm service and the web reminders rest on: a repeated
 * event is updated in place, a web reminder with the same text and time is found as a duplicate,
 * and removed or ended alarms are gone.
 */
@RunWith(RobolectricTestRunner.class)
public class EkeyDbAlarmsTest {

    @Test
    public void alarmsAreKeptOncePerEventAndFoundByTextAndTime() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        Krypto.initialize(app);
        EkeyDb db = new EkeyDb(app).open();

        long at = System.currentTimeMillis() + 3_600_000L;
        long id = db.setAlarm("web", "", "web:1:a", "", at, at, at + 60_000, "boss fight", null);
        assertTrue(id > 0);
        // the same event again: updated in place, same row
        assertEquals(id, db.setAlarm("web", "", "web:1:a", "", at + 1000, at + 1000, at + 61_000, "boss fight!", null));
        DataStructure.EventAlarm alarm = db.getAlarm("web:1:a");
        assertEquals(id, alarm.id);
        assertEquals("boss fight!", alarm.msg);
        assertEquals(at + 1000, db.getAlarm(id).notificationTime);

        assertEquals(1, db.getAlarmsMatched("web", "boss fight!", at + 1000).size());
        assertEquals(0, db.getAlarmsMatched("web", "boss fight!", at).size());
        assertEquals(0, db.getAlarmsMatched("game", "boss fight!", at + 1000).size());

        db.setAlarm("web", "", "web:2:b", "", 1000, 1000, 2000, "long ago", null);
        db.purgeExpiredAlarms();
        assertNull(db.getAlarm("web:2:b"));
        db.removeAlarm("web:1:a");
        assertNull(db.getAlarm(id));
        db.close();
    }
}
