package com.netease.mkey.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.netease.gl.glbase.app.AppProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** The game assistant's event alarms: a set intent schedules the exact alarm, a remove intent cancels it. */
@RunWith(RobolectricTestRunner.class)
public class EventAlarmServiceTest {

    @Before
    public void setUp() throws Exception {
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void setAlarmSchedulesItAndRemoveCancelsIt() {
        Context app = RuntimeEnvironment.getApplication();
        long at = System.currentTimeMillis() + 3_600_000L;
        EventAlarmService service = Robolectric.buildService(EventAlarmService.class).create().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        service.onHandleIntent(EventAlarmService.getSetAlarmIntent(app, 7L, at, "boss"));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(EventAlarmService.Action.ALARM, fired.getAction());
        assertEquals(EventAlarmService.getEventAlarmUri(7L), fired.getDataString());
        assertEquals("boss", fired.getStringExtra(EventAlarmService.AlarmIntentArgs.MSG));

        service.onHandleIntent(EventAlarmService.getRemoveAlarmIntent(app, 7L));
        assertNull(alarms.getNextScheduledAlarm());
    }
}
