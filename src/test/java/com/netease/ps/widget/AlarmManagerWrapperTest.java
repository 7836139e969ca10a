package com.netease.ps.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerWrapperTest {

    private static final class Wrapper extends AlarmManagerWrapper {
        Wrapper(Context context) {
            super(context);
        }

        private PendingIntent pending(Intent intent, String action) {
            return PendingIntent.getService(mContext, 0, new Intent(intent).setAction(action),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        @Override
        protected PendingIntent getPendingInexactIntent(Intent intent) {
            return pending(intent, "inexact");
        }

        @Override
        protected PendingIntent getPendingIntent(Intent intent) {
            return pending(intent, "exact");
        }

        @Override
        protected PendingIntent getPendingSchedulerIntent(Intent intent) {
            return pending(intent, "scheduler");
        }
    }

    @Test
    public void cancelAlsoRemovesTheInexactTwinOfAMiuiAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        Wrapper wrapper = new Wrapper(context);
        Intent intent = new Intent().setClassName(context, "com.example.AlarmService");
        // As the scheduler alarm hands it back: both twins are set for the original time.
        intent.putExtra(AlarmManagerWrapper.class.getName() + ".INTENT_EXTRA_ORIGINAL_TRIGGER_TIME_MILLIS",
                System.currentTimeMillis() + 60_000);
        intent.putExtra(AlarmManagerWrapper.class.getName() + ".INTENT_EXTRA_ORIGINAL_TYPE",
                AlarmManager.RTC_WAKEUP);
        wrapper.onMIUIAlarmSchedule(intent);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());

        wrapper.cancel(intent);

        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
    }
}
